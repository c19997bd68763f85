/*
 * Checks the radio list screen (home card 11): playing, pausing, resuming and the reset when the
 * stream ends, with and without a network. The playback state lives in static fields of
 * ListBaseVision: radioStreamMode, radioPlaying and radioPlayer. Those fields outlive any single
 * activity, so resetRadio restores them before and after every test. MediaInfo registered for
 * STREAM decides whether the player can prepare, and playToEnd moves time past the registered
 * duration.
 */
package app.elradex.bibleharpagospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import app.elradex.bibleharpagospel.vision.view.ListBaseVision;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * The only source given a MediaInfo, so it is the only one that can play here.
     */
    static final String STREAM = "http://streaming23.hstbr.net:8082/live";

    /**
     * Running before and after each test keeps one test's static player state from reaching
     * another.
     */
    @Before
    @After
    public void resetRadio() {
        ListBaseVision.radioStreamMode = true;
        ListBaseVision.radioPlaying = false;
        ListBaseVision.radioPlayer = null;
    }

    static int icon(ListBaseVision radio) {
        return shadowOf(((ImageButton) radio.findViewById(R.id.play_stop_pause)).getDrawable()).getCreatedFromResId();
    }

    /**
     * 61 s is just past the 60000 ms duration registered below, so the player reaches completion.
     */
    static void playToEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void radioPlaysPausesResumesAndResetsAtTheEnd() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ListBaseVision radio = ListsTest.openCard(11);
        assertEquals(View.VISIBLE, radio.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.GONE, radio.findViewById(R.id.toolbar).getVisibility());
        assertEquals("Rádio Louvor Eterno", ListsTest.text(ListsTest.row(radio, 1), R.id.geoTitle));
        assertEquals(View.GONE, ListsTest.row(radio, 1).findViewById(R.id.geoSubtitle).getVisibility());
        View play = radio.findViewById(R.id.play_stop_pause);

        ConnectivityManager network = (ConnectivityManager) radio.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // Offline, a click still sets the radio title but creates no player and leaves
        // radioPlaying false.
        shadowOf(network).setActiveNetworkInfo(null);
        play.performClick();
        assertEquals("Rádio Fonte Viva", ListsTest.text(radio, R.id.radio_title));
        assertFalse(ListBaseVision.radioPlaying);
        assertNull(ListBaseVision.radioPlayer);
        shadowOf(network).setActiveNetworkInfo(online);
        // Back online but with no MediaInfo yet, preparation fails and the play icon stays.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ListBaseVision.radioPlaying);
        assertEquals(R.drawable.ic_radio_play, icon(radio));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ListBaseVision.radioPlayer.isPlaying());
        assertEquals(R.drawable.pause, icon(radio));
        // At the end radioPlaying returns to false, radioStreamMode to true, and the icon to
        // ic_radio_play.
        playToEnd();
        assertFalse(ListBaseVision.radioPlaying);
        assertTrue(ListBaseVision.radioStreamMode);
        assertEquals(R.drawable.ic_radio_play, icon(radio));

        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ListBaseVision.radioPlayer.isPlaying());
        play.performClick();
        assertFalse(ListBaseVision.radioPlayer.isPlaying());
        assertFalse(ListBaseVision.radioPlaying);
        assertEquals(R.drawable.ic_radio_play, icon(radio));
        // Resuming after a pause clears radioStreamMode, unlike a fresh start; reaching the end
        // sets it back to true.
        play.performClick();
        assertTrue(ListBaseVision.radioPlayer.isPlaying());
        assertFalse(ListBaseVision.radioStreamMode);
        playToEnd();
        assertFalse(ListBaseVision.radioPlaying);
        assertTrue(ListBaseVision.radioStreamMode);
        assertEquals(R.drawable.ic_radio_play, icon(radio));
    }
}
