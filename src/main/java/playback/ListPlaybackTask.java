/*
 * Prepares the list screen's radio stream on AsyncTask's background thread and reports back on the
 * UI thread. doInBackground replaces the shared static ListBaseVision.radioPlayer, sets its source
 * and completion listener, and blocks in prepare(). It returns true only when prepare() returned
 * without one of the caught exceptions. onPostExecute then either starts the player or restores
 * the play icon and clears radioPlaying.
 */
package playback;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.widget.ImageButton;

import app.elradex.bibleharpagospel.R;

import app.elradex.bibleharpagospel.vision.view.ListBaseVision;

import callbacks.MediaCompletionListener;

import java.io.IOException;

/**
 * Prepares the radio stream of the list screen in the background and starts it. The first execute
 * argument is the stream url. On completion MediaCompletionListener kind 5 resets the player and
 * the play button through this task's vision.
 */
public final class ListPlaybackTask extends AsyncTask {
    public final ListBaseVision vision;
    public final int kind;

    public ListPlaybackTask(ListBaseVision vision, int kind) {
        this.vision = vision;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        Boolean result = false;
        try {
            // Every execute creates a new player and stores it in the static field, so the last
            // task to run owns radioPlayer.
            ListBaseVision.radioPlayer = new MediaPlayer();
            ListBaseVision.radioPlayer.setDataSource((String) urls[0]);
            ListBaseVision.radioPlayer.setOnCompletionListener(new MediaCompletionListener(this, 5));
            // prepare() blocks until the stream is ready, which is why this runs off the UI
            // thread.
            ListBaseVision.radioPlayer.prepare();
            result = true;
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts the prepared stream; later taps resume radioPlayer instead of loading it again. A
     * stream that failed to prepare starts nothing and puts the play button back.
     */
    @Override
    protected void onPostExecute(Object result) {
        // doInBackground always returns a Boolean, so this cast holds.
        if (!(Boolean) result) {
            ((ImageButton) vision.findViewById(R.id.play_stop_pause)).setImageResource(R.drawable.ic_radio_play);
            ListBaseVision.radioPlaying = false;
            return;
        }
        ListBaseVision.radioPlayer.start();
        ListBaseVision.radioStreamMode = false;
    }
}
