/*
 * Drives the hymn screens under Robolectric by clicking through them and checking what they show:
 * headings, lyric text, favourite icons, text size limits, night-mode colours, sharing and audio
 * playback. Each screen is built from the intent the previous screen started, so the extras travel
 * exactly as they would on a device. The list helper opens a list for a given "typehymn" value,
 * and pick clicks one of its rows and builds the LetterHymnalVison that the click started. Every
 * assertion depends on the fixed order and text of the rows these screens produce.
 */
package app.elradex.bibleharpagospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HymnTest {

    @Test
    public void homeCardOpensHymnalThenHymn() {
        // Grid child 1 is the card whose list carries the heading "Harpa"; clicking it only
        // records the started intent, which is then built into a ListBaseVision.
        PresentionBibleHarpaVision home = Robolectric.buildActivity(PresentionBibleHarpaVision.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.grid)).getChildAt(1).performClick();
        ListBaseVision list = Robolectric.buildActivity(ListBaseVision.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Harpa", text(list, R.id.heading_hymn));
        LetterHymnalVison hymn = pick(list, 0);
        assertEquals("Manhã de louvor", text(hymn, R.id.heading_hymn));
        assertTrue(text(hymn, R.id.textView_you).startsWith("Ao despertar eu vou cantar,\na luz do dia vem mostrar"));
        // Plain hymnal entries hide the favourite button, while choruses and subject entries show
        // it (see favouriteShowsForSubjectsAndChorusesAndIsKept).
        assertEquals(View.GONE, hymn.findViewById(R.id.favorite).getVisibility());
    }

    @Test
    public void chordsShowTheHtmlOfIdPlus640() {
        LetterHymnalVison chord = pick(list(5), 2);
        assertEquals("Graça sem fim", text(chord, R.id.heading_hymn));
        // getText().toString() drops any styling spans, so only the characters and line breaks of
        // the rendered body are compared.
        assertEquals("G Graça que me Dalcançou\nC graça que me Glevantou", text(chord, R.id.textView_you));
        assertEquals(View.GONE, chord.findViewById(R.id.favorite).getVisibility());
    }

    @Test
    public void textSizeStaysWithinLimitsAndNightModeRecolours() {
        LetterHymnalVison hymn = pick(list(1), 1);
        TextView body = hymn.findViewById(R.id.textView_you);
        // Ten shrink clicks are more than enough to reach the lower bound, so the size must stop
        // between 25 and 26.6 px instead of shrinking further.
        for (int i = 0; i < 10; i++) {
            hymn.findViewById(R.id.diminuir).performClick();
        }
        assertTrue(body.getTextSize() > 25 && body.getTextSize() < 26.6);
        // Twenty grow clicks from the minimum must settle between 54.6 and 60 px; ranges are used
        // because getTextSize reports scaled pixels.
        for (int i = 0; i < 20; i++) {
            hymn.findViewById(R.id.aumentar).performClick();
        }
        assertTrue(body.getTextSize() > 54.6 && body.getTextSize() < 60);

        // The first click switches to night colours (accent text on row_dark) and the second
        // restores preto text on row; the casts assume layout_bottom has a plain colour
        // background.
        hymn.findViewById(R.id.night_mode).performClick();
        assertEquals(hymn.getColor(R.color.colorAccent), body.getCurrentTextColor());
        assertEquals(hymn.getColor(R.color.row_dark), ((ColorDrawable) hymn.findViewById(R.id.layout_bottom).getBackground()).getColor());
        hymn.findViewById(R.id.night_mode).performClick();
        assertEquals(hymn.getColor(R.color.preto), body.getCurrentTextColor());
        assertEquals(hymn.getColor(R.color.row), ((ColorDrawable) hymn.findViewById(R.id.layout_bottom).getBackground()).getColor());
    }

    @Test
    public void favouriteShowsForSubjectsAndChorusesAndIsKept() {
        // Chorus headings carry the chorus number and two tabs before the title.
        LetterHymnalVison chorus = pick(list(3), 0);
        assertEquals("1\t\tAlegria no Senhor", text(chorus, R.id.heading_hymn));
        assertEquals(View.VISIBLE, chorus.findViewById(R.id.favorite).getVisibility());

        ListBaseVision subjects = list(7);
        LetterHymnalVison hymn = pick(subjects, 2);
        assertEquals("Graça sem fim", text(hymn, R.id.heading_hymn));
        assertEquals(View.VISIBLE, hymn.findViewById(R.id.favorite).getVisibility());
        // icon compares the resource id the drawable was inflated from, so the outline and filled
        // hearts can be told apart.
        assertEquals(R.drawable.ic_favorite_border_24dp, icon(hymn));
        hymn.findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.ic_favorite_24dp, icon(hymn));
        // A freshly built screen for row 2 still shows the filled heart, so the mark outlives the
        // activity instance; row 1 stays outlined, so the mark is per hymn.
        assertEquals(R.drawable.ic_favorite_24dp, icon(pick(subjects, 2)));
        assertEquals(R.drawable.ic_favorite_border_24dp, icon(pick(subjects, 1)));
        hymn.findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.ic_favorite_border_24dp, icon(pick(subjects, 2)));
    }

    @Test
    public void shareSendsTitleAndText() {
        LetterHymnalVison hymn = pick(list(1), 1);
        // Sharing wraps an ACTION_SEND intent in a chooser; its text is the title, a blank line,
        // then the lyrics.
        hymn.findViewById(R.id.share_text).performClick();
        Intent chooser = shadowOf(hymn).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Caminho de paz\n\nSe a estrada é longa e escura,"));
    }

    @Test
    public void audioFromTheSettingPlaysPausesAndMovesTheSeekBarOnlyOnline() {
        // The audio address is built from this preference value; the source the player later
        // accepts is that value followed by the hymn number and ".mp3", number 2 for this hymn.
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                .putString("hymnal_audio", "http://localhost/hymnal/hino").commit();
        // Running AsyncTask work inline on the calling thread lets each click finish preparing the
        // player before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LetterHymnalVison hymn = pick(list(1), 1);
        View play = hymn.findViewById(R.id.play_stop_pause);
        // No MediaInfo is registered for the source yet, so preparation fails: the something_wrong
        // toast appears and the seek bar stays hidden.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hymn.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, hymn.findViewById(R.id.seek_container).getVisibility());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/hymnal/hino2.mp3"),
                new ShadowMediaPlayer.MediaInfo(90000, 0));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hymn.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, hymn.findViewById(R.id.seek_container).getVisibility());
        // Advancing the main looper by 3.5 s drives the progress updater; the bar's max is the
        // 90000 ms duration and the label reads "00:03" in mm:ss.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        SeekBar bar = hymn.findViewById(R.id.seekBar1);
        assertEquals(90000, bar.getMax());
        assertTrue(bar.getProgress() >= 3000);
        assertEquals("00:03", text(hymn, R.id.time_label));

        play.performClick();
        assertFalse(hymn.mediaPlayer.isPlaying());
        assertEquals(View.GONE, hymn.findViewById(R.id.seek_container).getVisibility());
        play.performClick();
        assertTrue(hymn.mediaPlayer.isPlaying());

        // With no active network, pausing still works, but the next attempt to play is refused
        // with the need_internet toast.
        ConnectivityManager cm = (ConnectivityManager) hymn.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        play.performClick();
        assertFalse(hymn.mediaPlayer.isPlaying());
        play.performClick();
        assertEquals(hymn.getString(R.string.need_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(hymn.mediaPlayer.isPlaying());
    }

    /**
     * Opens a list straight from a "typehymn" extra, without going through the home grid.
     */
    private static ListBaseVision list(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListBaseVision.class).putExtra("typehymn", type);
        return Robolectric.buildActivity(ListBaseVision.class, intent).setup().get();
    }

    /**
     * The row index refers to a laid-out child of the recycler view, so it must already be visible
     * after setup.
     */
    private static LetterHymnalVison pick(ListBaseVision list, int row) {
        ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        return Robolectric.buildActivity(LetterHymnalVison.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(LetterHymnalVison hymn) {
        return shadowOf(((ImageButton) hymn.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }
}
