/*
 * Covers the daily reminder path and the screens and services around it. The application keeps a
 * repeating daily wake-up alarm. Firing it posts notification 0 with a dated message, and tapping
 * that notification opens MyBeginVision, whose countdown ends by starting PaoDiarioVision. Further
 * tests check the countdown's pause behaviour and its interstitial, the splash and notification
 * entry screens, and how MyFirebaseMessagingService treats data-only, title-only and body
 * messages. Each test instance captures the default time zone and tearDown restores it.
 */
package app.elradex.bibleharpagospel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import app.elradex.bibleharpagospel.controller.provider.MyFirebaseMessagingService;
import app.elradex.bibleharpagospel.controller.provider.NotificationActivity;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;
import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read per test instance, because JUnit builds a new instance for every test; tearDown puts it
     * back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private Notification posted() {
        // Reads notification id 0 only; null means nothing was posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void dailyAlarmPostsNotificationThatOpensDailyBread() throws Exception {
        StartHomeTest.setHour(12);
        // The alarm already exists when the test starts, so it is scheduled without any explicit
        // call; it is an RTC_WAKEUP alarm repeating every INTERVAL_DAY.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent and idling the main looper delivers the broadcast that
        // posts the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification n = posted();
        assertEquals("O p\u00e3o diario", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK starts at 1 for Sunday, so subtracting 1 indexes week_days from 0; MONTH is
        // already 0-based and indexes months directly.
        String dated = String.format(app.getString(R.string.day_message_chat),
                app.getResources().getStringArray(R.array.week_days)[now.get(Calendar.DAY_OF_WEEK) - 1],
                String.valueOf(now.get(Calendar.DAY_OF_MONTH)),
                app.getResources().getStringArray(R.array.months)[now.get(Calendar.MONTH)],
                String.valueOf(now.get(Calendar.YEAR)));
        assertEquals(dated + BibleHarpaApplication.luckyPostfix, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.notification_channel), n.getChannelId());

        // After 1.1 s the counter shows 4 seconds left; 4 s later it reads "Pronto!", the screen
        // finishes and it starts PaoDiarioVision.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MyBeginVision.class.getName(), open.getComponent().getClassName());
        MyBeginVision begin = Robolectric.buildActivity(MyBeginVision.class, open).setup().get();
        TextView counter = begin.findViewById(R.id.counterTextView);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("Segundos restantes: 4", counter.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("Pronto!", counter.getText().toString());
        assertTrue(begin.isFinishing());
        follow(begin, PaoDiarioVision.class);
    }

    @Test
    public void alarmIsSetForTheNextEightOClock() {
        // From hour 7 the alarm is 30 minutes away; from hour 9 it is 22 h 30 min away, on the
        // next day. The 120 s window absorbs time spent between scheduling and reading.
        for (int hour : new int[]{7, 9}) {
            StartHomeTest.setHour(hour);
            ((BibleHarpaApplication) app).scheduleDailyAlarm();
            long wait = alarms().peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
            long expected = hour == 7 ? 30 * 60_000L : 22 * 3600_000L + 30 * 60_000L;
            assertTrue(wait > expected - 120_000L && wait <= expected);
        }
        // Scheduling twice still leaves one alarm, so each schedule replaces the earlier one.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void countdownPausesWhileStoppedAndNextViewProceeds() {
        // The countdown runs 2 s, then is stopped for 10 s without starting anything. After
        // restart it has not finished at 2.9 s (4.9 s of running time) but has by 3.1 s (5.1 s),
        // so stopped time does not count.
        ActivityController<MyBeginVision> c = Robolectric.buildActivity(MyBeginVision.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        c.pause().stop();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.restart().resume();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(c.get().isFinishing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        follow(c.get(), PaoDiarioVision.class);

        MyBeginVision early = Robolectric.buildActivity(MyBeginVision.class).setup().get();
        // The nextView button skips the rest of the countdown and goes on at once.
        early.nextView.performClick();
        assertTrue(early.isFinishing());
        follow(early, PaoDiarioVision.class);
    }

    @Test
    public void countdownShowsLoadedInterstitialBeforeDailyBread() throws Exception {
        // The "banner_admob" flag makes the screen load an interstitial. The ad loads away from
        // the main looper, so the loop polls up to 100 times, 20 ms apart, idling the looper each
        // time.
        app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putBoolean("banner_admob", true).commit();
        MyBeginVision begin = Robolectric.buildActivity(MyBeginVision.class).setup().get();
        for (int i = 0; i < 100 && begin.interstitialAd == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(begin.interstitialAd);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // When the countdown ends the loaded ad is used and cleared, and PaoDiarioVision is
        // started exactly once.
        assertNull(begin.interstitialAd);
        follow(begin, PaoDiarioVision.class);
        assertNull(shadowOf(begin).getNextStartedActivity());
    }

    @Test
    public void splashBeginAndNotificationActivityLeadToBegin() {
        Activity splash = Robolectric.buildActivity(SplashBeginVision.class).setup().get();
        // The splash starts nothing at 2.9 s but has finished and started MyBeginVision by 3.1 s;
        // NotificationActivity forwards there immediately.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        follow(splash, MyBeginVision.class);

        Activity notice = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        follow(notice, MyBeginVision.class);
    }

    @Test
    public void pushDataRunsWorkerAndBodyPostsNotification() {
        // A data message with a "topic" runs one worker that succeeds and posts no notification.
        Intent data = new Intent().putExtra("from", "sender").putExtra("topic", "daily");
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
        WorkManager jobs = WorkManager.getInstance(app);
        assertEquals(1, jobs.results.size());
        assertTrue(jobs.results.get(0) instanceof ListenableWorker.Result.Success);
        assertNull(posted());

        // A message with a title but no body neither posts a notification nor queues more work.
        Intent noBody = new Intent().putExtra("from", "sender").putExtra("gcm.notification.title", "T");
        Robolectric.buildService(MyFirebaseMessagingService.class, noBody).create().startCommand(0, 2);
        assertNull(posted());
        assertEquals(1, jobs.results.size());

        // A body alone is enough: it posts an auto-cancelling notification titled messagechat that
        // opens the home screen, and no new work is added.
        Intent body = new Intent().putExtra("gcm.notification.body", "Culto hoje");
        Robolectric.buildService(MyFirebaseMessagingService.class, body).create().startCommand(0, 3);
        Notification n = posted();
        assertEquals(app.getString(R.string.messagechat), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Culto hoje", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        PendingIntent tap = n.contentIntent;
        assertEquals(PresentionBibleHarpaVision.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
        assertEquals(1, jobs.results.size());
    }
}
