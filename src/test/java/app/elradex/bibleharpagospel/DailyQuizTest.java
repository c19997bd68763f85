/*
 * Walks the daily bread and quiz screens from the splash screen onward and checks quiz answering,
 * timing and sharing. open builds whatever activity the last started intent names, so each step
 * follows the app's own navigation. The tests read QuizVision's question, option, next and timer
 * views and the PopupDialog fields directly. The countdown runs on the main looper's clock, which
 * the tests advance by hand.
 */
package app.elradex.bibleharpagospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import dialogs.PopupDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyQuizTest {
    /**
     * Builds and sets up the activity class named by the intent that from last started, and passes
     * that intent so its extras arrive.
     */
    static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static Button option(QuizVision quiz, String text) {
        for (Button b : new Button[]{quiz.optionA, quiz.optionB, quiz.optionC, quiz.optionD}) {
            if (b.getText().toString().equals(text)) {
                return b;
            }
        }
        // Fails the test, naming the text, when no option shows it.
        throw new AssertionError(text);
    }

    static String popupText() {
        // Reads the message of the most recently shown dialog, which must be a PopupDialog.
        return ((PopupDialog) ShadowDialog.getLatestDialog()).messageText.getText().toString();
    }

    @Test
    public void dailyBreadAndQuizFromHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashBibleHarpaVision.class).setup().get();
        // Splash moves on to home only after its delay, so the clock is advanced five seconds
        // before the started intent is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity home = open(splash);
        ViewGroup grid = home.findViewById(R.id.grid);

        // Grid position 9 opens the daily bread screen, and position 10 opens the quiz.
        grid.getChildAt(9).performClick();
        PaoDiarioVision pao = (PaoDiarioVision) open(home);
        Calendar c = Calendar.getInstance();
        String[] texts = pao.getResources().getStringArray(R.array.pao_diario_texts);
        // The expected date takes weekday and month names from resource arrays. It indexes them
        // with DAY_OF_WEEK minus 1 and with the zero-based MONTH.
        String date = pao.getResources().getStringArray(R.array.week_days)[c.get(Calendar.DAY_OF_WEEK) - 1] + ", "
                + c.get(Calendar.DAY_OF_MONTH) + " de " + pao.getResources().getStringArray(R.array.month_names)[c.get(Calendar.MONTH)]
                + " de " + c.get(Calendar.YEAR);
        assertEquals(date, ((TextView) pao.findViewById(R.id.pao_date)).getText().toString());
        // The text cycles through the array by day of year; for example, day 40 with 7 texts gives
        // index 39 % 7 = 4.
        assertEquals(texts[(c.get(Calendar.DAY_OF_YEAR) - 1) % texts.length], ((TextView) pao.findViewById(R.id.pao_text)).getText().toString());

        grid.getChildAt(10).performClick();
        QuizVision quiz = (QuizVision) open(home);
        assertEquals("Quem construiu a arca por ordem de Deus?", quiz.questionText.getText().toString());
        String[] shown = {quiz.optionA.getText().toString(), quiz.optionB.getText().toString(),
                quiz.optionC.getText().toString(), quiz.optionD.getText().toString()};
        // Sorting makes the check independent of which button holds which option, which is also
        // why option searches by text.
        Arrays.sort(shown);
        assertEquals(Arrays.asList("Abraão", "Davi", "Moisés", "Noé"), Arrays.asList(shown));
        assertEquals(View.GONE, quiz.nextButton.getVisibility());

        // A right answer shows a popup with the verdict, the answer and the reference. Continue
        // closes it and loads the next question with the options enabled again.
        option(quiz, "Noé").performClick();
        PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(popupText(), popupText().startsWith("Resposta certa!\n\nResposta: Noé\n\nGênesis 6:13-14"));
        popup.continueButton.performClick();
        assertFalse(popup.isShowing());
        assertEquals("Qual era o trabalho de Pedro antes de seguir Jesus?", quiz.questionText.getText().toString());
        assertTrue(quiz.optionA.isEnabled());
    }

    @Test
    public void wrongAnswerTimeOutAndNextQuestion() {
        QuizVision quiz = Robolectric.buildActivity(QuizVision.class).setup().get();
        option(quiz, "Davi").performClick();
        String wrong = popupText();
        assertTrue(wrong, wrong.startsWith("Resposta errada.\n\nResposta: Noé"));
        // After any answer all four options are disabled and the next button appears.
        assertFalse(quiz.optionA.isEnabled() || quiz.optionB.isEnabled() || quiz.optionC.isEnabled() || quiz.optionD.isEnabled());
        assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());
        // An answered question takes no second answer and does not time out.
        option(quiz, "Noé").performClick();
        // Neither a second click nor a wait past the timer replaces the first popup as the latest
        // dialog.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(wrong, popupText());

        quiz.nextButton.performClick();
        assertEquals(View.GONE, quiz.nextButton.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The countdown starts at 30 seconds and ticks once a second. One second in shows 00:29,
        // twenty-five seconds in shows 00:05, and at thirty the time-out popup appears with the
        // right answer.
        assertEquals("00:29", quiz.timerText.getText().toString());
        ShadowLooper.idleMainLooper(24, TimeUnit.SECONDS);
        assertEquals("00:05", quiz.timerText.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(popupText(), popupText().startsWith("Tempo esgotado!\n\nResposta: Pescador"));
        assertFalse(quiz.optionA.isEnabled() || quiz.optionB.isEnabled() || quiz.optionC.isEnabled() || quiz.optionD.isEnabled());
        assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());

        // After the last question the quiz starts again at the first.
        for (int n = 0; n < 4; n++) {
            // From the second question, four more steps wrap back to the first.
            quiz.nextButton.performClick();
        }
        assertEquals("Quem construiu a arca por ordem de Deus?", quiz.questionText.getText().toString());
    }

    @Test
    public void shareSendsQuestionAndAnswer() {
        QuizVision quiz = Robolectric.buildActivity(QuizVision.class).setup().get();
        option(quiz, "Noé").performClick();
        PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
        // With no matching share app installed, the popup closes, the not_is_whatsapp_available
        // toast shows and the text goes through a chooser instead.
        popup.shareButton.performClick();
        assertFalse(popup.isShowing());
        assertEquals(quiz.getString(R.string.not_is_whatsapp_available), ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the question, then the answer after Versículo, then the reference.
        assertTrue(text, text.startsWith("Quem construiu a arca por ordem de Deus?\nVersículo : Noé\n\nGênesis 6:13-14"));

        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        whatsapp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsapp.activityInfo.applicationInfo.packageName = "com.whatsapp";
        // Registers a resolver for plain-text ACTION_SEND in the package the share code looks for.
        // The same share is then sent straight to that package, with the same text and no toast.
        shadowOf(quiz.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsapp);
        ShadowToast.reset();
        option(quiz, "Noé").performClick();
        ((PopupDialog) ShadowDialog.getLatestDialog()).shareButton.performClick();
        Intent direct = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, direct.getAction());
        assertEquals("com.whatsapp", direct.getComponent().getPackageName());
        assertEquals(text, direct.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
