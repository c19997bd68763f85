/*
 * Moves the seek bar and the elapsed-time label of one audio screen while its player plays. Each
 * run copies the player's position into the screen's currentPosition field, sets the bar and the
 * label from it, and reposts this same object on the screen's handler after 100 ms. One instance
 * therefore loops until the player stops. The screen's fields are shared with the screen and
 * written on every tick.
 */
package helper;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;

import java.util.Locale;

/**
 * Seek bar ticker of the audio screens: kind 25 LetterBibleVison, any other kind
 * LetterHymnalVison. While the player plays it moves the bar, shows the elapsed "mm:ss" and posts
 * itself again after 100 ms; once playback stops it is not posted again until the screen sets up
 * its player anew.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25: {
                LetterBibleVison vision = (LetterBibleVison) target;
                // A stopped or paused player ends the loop here, and the bar keeps its last value.
                if (vision.mediaPlayer.isPlaying()) {
                    vision.currentPosition = vision.mediaPlayer.getCurrentPosition();
                    // The cast drops any fraction, so the bar is set in whole milliseconds.
                    vision.seekBar.setProgress((int) vision.currentPosition);
                    vision.timeText.setText(elapsed(vision.currentPosition));
                    vision.progressHandler.postDelayed(this, 100);
                }
                return;
            }
            default: {
                LetterHymnalVison vision = (LetterHymnalVison) target;
                if (vision.mediaPlayer.isPlaying()) {
                    vision.currentPosition = vision.mediaPlayer.getCurrentPosition();
                    vision.seekBar.setProgress((int) vision.currentPosition);
                    vision.timeLabel.setText(elapsed(vision.currentPosition));
                    vision.handler.postDelayed(this, 100);
                }
                return;
            }
        }
    }

    // Milliseconds as "mm:ss", for example 75500 gives "01:15".
    private static String elapsed(double millis) {
        // Minutes are not capped at 59, so 3725000 ms is shown as 62:05.
        long seconds = (long) millis / 1000;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
