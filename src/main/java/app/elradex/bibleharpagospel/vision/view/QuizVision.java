/*
 * Quiz screen: onCreate builds one QuizQuestion per string of R.array.quiz_questions and shows the
 * first, then starts the ads path only when the ad flags allow it, as the other screens do. Each
 * question becomes active in showQuestion; an option click or the timer's timeout calls
 * showResult, which clears questionActive so no second result can open for that question. The next
 * button leads to continueQuiz, which may show a loaded interstitial and then moves questionIndex
 * on cyclically.
 */
package app.elradex.bibleharpagospel.vision.view;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.elradex.bibleharpagospel.R;
import app.listeners.ScreenTimer;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callbacks.ActionClickListener;
import callbacks.QuizTask;

import consent.ConsentManager;

import dialogs.PopupDialog;

import model.QuizQuestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bible quiz: one question at a time from R.array.quiz_questions, four shuffled answers and a
 * 30 s countdown. A click on an option or the end of the countdown closes the question and opens
 * the result popup.
 */
public class QuizVision extends AppCompatActivity implements View.OnClickListener {
    public static int launchMode = 0;
    public static final int REQUEST_CODE = 1;
    public final int interstitialUnitRes = 2131951728;
    public final int bannerUnitRes = 2131951653;
    public FrameLayout bannerContainer;
    public InterstitialAd interstitialAd;
    public ConsentManager consentInformation;
    public final AtomicBoolean mobileAdsInitializeCalled = new AtomicBoolean(false);

    public TextView timerText;
    public TextView questionText;
    public Button optionA;
    public Button optionB;
    public Button optionC;
    public Button optionD;
    public Button nextButton;
    // Restarted for every question; its onFinish calls showResult(2) while questionActive.
    public ScreenTimer timer = new ScreenTimer(this);
    /**
     * True only between showQuestion and showResult; onClick ignores option clicks while it is
     * false.
     */
    public boolean questionActive;
    public List<QuizQuestion> questions = new ArrayList<>();
    /**
     * Index into questions; continueQuiz keeps it within 0 to size - 1.
     */
    public int questionIndex = 0;
    public QuizQuestion currentQuestion;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 30) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_quiz);
        timerText = findViewById(R.id.quiz_timer);
        questionText = findViewById(R.id.quiz_question);
        optionA = findViewById(R.id.option_a);
        optionB = findViewById(R.id.option_b);
        optionC = findViewById(R.id.option_c);
        optionD = findViewById(R.id.option_d);
        nextButton = findViewById(R.id.quiz_next);
        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        for (String entry : getResources().getStringArray(R.array.quiz_questions)) {
            questions.add(new QuizQuestion(entry));
        }
        // questions must hold at least one entry here, or questions.get(0) in showQuestion throws
        // IndexOutOfBoundsException.
        showQuestion();

        bannerContainer = findViewById(R.id.banner_container);
        // Same rule as the other screens: "ads_removed" true (its default) and "banner_admob"
        // true (default false).
        if (getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("ads_removed", true) && getSharedPreferences("Preferences", MODE_PRIVATE).getBoolean("banner_admob", false)) {
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            // Unlike the other screens, the consent result is handled inline; a consent error is
            // ignored and only canRequestAds decides.
            consentInformation.gatherConsent(this, error -> {
                if (consentInformation.information.canRequestAds()) {
                    initializeAds();
                }
            });
            if (consentInformation.information.canRequestAds()) {
                initializeAds();
            }
        }
    }

    /**
     * One-shot, as on the splash: MobileAds set-up and the ad loads run in QuizTask on a thread.
     */
    public final void initializeAds() {
        if (mobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        ArrayList<String> testList = new ArrayList<>(Arrays.asList("ABCDEF012345"));
        MobileAds.setRequestConfiguration(new RequestConfiguration(testList));
        // Started after setRequestConfiguration, so the configuration is in place when QuizTask
        // runs.
        new Thread(new QuizTask(this, 0)).start();
    }

    /**
     * Shows currentQuestion with its answers in a new random order and restarts the 30 s timer.
     */
    public final void showQuestion() {
        currentQuestion = questions.get(questionIndex);
        questionText.setText(currentQuestion.text + "?");
        // answers[0] holds the right answer; shuffling a copy leaves currentQuestion.answers in
        // that order for the checks in onClick and showResult. Only the first four shuffled
        // answers are shown, and fewer than four throws IndexOutOfBoundsException.
        List<String> shuffled = new ArrayList<>(Arrays.asList(currentQuestion.answers));
        Collections.shuffle(shuffled);
        Button[] options = {optionA, optionB, optionC, optionD};
        for (int n = 0; n < options.length; n++) {
            options[n].setText(shuffled.get(n));
            // Re-enables the buttons that onClick disabled after the previous answer.
            options[n].setEnabled(true);
        }
        // 8 is View.GONE: next appears only once the question is answered or timed out.
        nextButton.setVisibility(8);
        questionActive = true;
        // Cancelling first resets a timer still running from the previous question, so each
        // question gets the full time.
        timer.cancel();
        timer.start();
    }

    @Override
    public final void onClick(View v) {
        // The next button is handled before the questionActive check, so it still works after the
        // question has closed.
        if (v == nextButton) {
            continueQuiz();
            return;
        }
        if (!questionActive) {
            return;
        }
        // The check compares button text, so a wrong answer with the same text as answers[0] would
        // also count as right.
        boolean right = ((Button) v).getText().toString().equals(currentQuestion.answers[0]);
        showResult(right ? 1 : 0);
        optionA.setEnabled(false);
        optionB.setEnabled(false);
        optionC.setEnabled(false);
        optionD.setEnabled(false);
        // 0 is View.VISIBLE.
        nextButton.setVisibility(0);
    }

    /**
     * result: 1 right, 0 wrong, 2 time out. Closes the question and opens the result popup,
     * whose buttons continue the quiz or share the question.
     */
    public final void showResult(int result) {
        questionActive = false;
        timer.cancel();
        // Any result other than 1 or 0 picks the timeout title.
        int title = result == 1 ? R.string.quiz_right : result == 0 ? R.string.quiz_wrong : R.string.quiz_timeout;
        // quiz_answer is formatted with the right answer as its argument; the three parts are
        // joined by blank lines.
        String message = getString(title) + "\n\n" + getString(R.string.quiz_answer, currentQuestion.answers[0])
                + "\n\n" + currentQuestion.explanation;
        PopupDialog dialog = new PopupDialog(this, message);
        dialog.continueButton.setOnClickListener(new ActionClickListener(0, this, dialog));
        dialog.shareButton.setOnClickListener(new ActionClickListener(1, this, dialog));
        dialog.show();
    }

    /**
     * Moves to the next question, back to the first after the last one. A loaded interstitial is
     * shown first; AdCallbackListener loads the next one when it is dismissed.
     */
    public final void continueQuiz() {
        // show does not wait for the ad to close; the next question and its timer start right away
        // behind it.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        // Example: with 10 questions, index 9 becomes (9 + 1) % 10 = 0, the first question.
        questionIndex = (questionIndex + 1) % questions.size();
        showQuestion();
    }

    @Override
    public final void onDestroy() {
        // No timeout popup may open after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }
}
