/*
 * Application start-up: on each process start it copies the bundled database once, caches the hymn
 * list grouped by subject, registers a remote-config update listener and schedules the daily
 * notification alarm again. The static strings and cachedItems are process-wide state that screens
 * read directly; cachedItems stays null until onCreate has run.
 */
package app.elradex.bibleharpagospel;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.elradex.bibleharpagospel.controller.provider.AlarmReceiver;
import app.listeners.ConfigListener;
import app.storage.BibleDatabase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import model.ListEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the texts the screens read, the hymns grouped by subject (list type 7), the remote
 * config and the daily alarm of the "pão diário" notification.
 */
public class BibleHarpaApplication extends Application {
    public FirebaseRemoteConfig remoteConfig;
    // Plain defaults; the screens read them as they are.
    public static String message = "Que a paz do Senhor esteja com você!";
    // Asset paths without ".jpg"; the part after the second '/' is the image name.
    public static String imagePath = "/images/home";
    public static String imageUrl = "/images/splash";
    public static String title = "Bíblia e Harpa";
    public static String extraInfo = "Leia a Bíblia e cante os hinos da Harpa todos os dias.";
    public static String luckyPostfix = " Toque para ler a mensagem de hoje.";
    /**
     * Raw list of ListEntry rows filled by onCreate from loadHymnsBySubject, built again on every
     * process start.
     */
    public static List cachedItems;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        // The bundled database is copied only on the first start, so favourites saved later are
        // not overwritten on the next start. A copy that failed is tried again on the next start.
        if (preferences.getBoolean("first_start", true) && BibleDatabase.copyDatabaseFromAssets(this)) {
            preferences.edit().putBoolean("first_start", false).apply();
        }

        // Application.onCreate runs before any activity is created, so screens reading cachedItems
        // see the full list.
        cachedItems = loadHymnsBySubject();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.addOnConfigUpdateListener(new ConfigListener(this, 0));

        // Runs on every start; setRepeating with an equal PendingIntent replaces the earlier alarm
        // instead of adding a second one.
        scheduleDailyAlarm();
    }

    /**
     * Each entry of hymn_subjects is "assunt:Subject" for a header row or "number:Title" for a
     * hymn row. Header rows get category "assunt" and are not opened by the list.
     */
    public final List<ListEntry> loadHymnsBySubject() {
        String[] entries = getResources().getStringArray(R.array.hymn_subjects);
        List<ListEntry> list = new ArrayList<>();
        for (String entry : entries) {
            // The limit 2 splits only at the first colon, so "12:Title: part two" gives "12" and
            // "Title: part two". An entry with no colon has no parts[1] and throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = entry.split(":", 2);
            if (parts[0].equals("assunt")) {
                list.add(new ListEntry(parts[1], "assunt", ""));
            } else {
                list.add(new ListEntry(parts[1], "", parts[0]));
            }
        }
        return list;
    }

    /**
     * Fires AlarmReceiver every day at 8:00; a start after 8:00 begins with the next day.
     */
    public final void scheduleDailyAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: started at 9:30, today's 8:00 is past, so the first alarm is tomorrow at 8:00;
        // started at 7:59 it is today. Exactly 8:00:00.000 also moves to tomorrow because of the
        // <=.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 0 and the same explicit intent give an equal PendingIntent on every start;
        // newer Android versions require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats every 24
        // hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
