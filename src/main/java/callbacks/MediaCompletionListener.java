/*
 * Resets a screen when its media player reaches the end of playback, with kind choosing what
 * target holds and how the screen is reached from it. Kinds 0 to 3 work on a letter screen's own
 * mediaPlayer. They set the mode flag to true and the playing flag to false, restore the play
 * button, stop and reset the player, and then show the screen's interstitial ad if one is loaded.
 * Kinds 4 and above work on the static radio player and flags of ListBaseVision, shared by every
 * instance, and show no ad.
 */
package callbacks;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;

import app.menu.AssetLoadTask;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import playback.ListPlaybackTask;

/**
 * One class for the six {@code onCompletion} bodies:
 * <ul>
 *   <li>{@code case 0} = LetterBibleVison</li>
 *   <li>{@code case 1} = AssetLoadTask -> LetterBibleVison</li>
 *   <li>{@code case 2} = LetterHymnalVison</li>
 *   <li>{@code case 3} = AssetLoadTask -> LetterHymnalVison</li>
 *   <li>{@code case 4} = ListBaseVision</li>
 *   <li>{@code case 5} = ListPlaybackTask -> ListBaseVision</li>
 * </ul>
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Even kinds hold the screen itself; kinds 1, 3 and 5 hold a task whose field points at the
     * screen. Any value above 5 takes the default branch.
     */
    public final int kind;
    // Stores LetterBibleVison / LetterHymnalVison / ListBaseVision / AssetLoadTask / ListPlaybackTask depending on `kind`.
    public final Object target;

    public MediaCompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0:
                LetterBibleVison view = (LetterBibleVison) target;
                view.useLocalAudio = true;
                view.isPlaying = false;
                ((ImageButton) view.findViewById(2131361901))
                        .setImageResource(2131230931);
                // 0 is View.VISIBLE and 8 is View.GONE: the button with the first id is shown and
                // the view with the second id is hidden.
                view.findViewById(2131361901).setVisibility(0);
                view.findViewById(2131361936).setVisibility(8);
                // Calling stop and then reset returns the MediaPlayer to its idle state, so it can
                // be given a new data source before the next play.
                view.mediaPlayer.stop();
                view.mediaPlayer.reset();
                // interstitialAd is set by AdLoadListener kind 0 and cleared on dismiss, show
                // failure or load failure, so null means nothing is ready to show.
                InterstitialAd interstitial = view.interstitialAd;
                if (interstitial != null) {
                    // Showing the ad hands control to AdCallbackListener kind 0, which clears the
                    // field and loads another ad on dismissal.
                    interstitial.show(view);
                    break;
                }
                break;
            case 1:
                // The AssetLoadTask's target field is cast to the screen; the steps then match
                // case 0.
                LetterBibleVison view2 = (LetterBibleVison) ((AssetLoadTask) target).target;
                view2.useLocalAudio = true;
                view2.isPlaying = false;
                ((ImageButton) view2.findViewById(2131361901))
                        .setImageResource(2131230931);
                view2.findViewById(2131361901).setVisibility(0);
                view2.findViewById(2131361936).setVisibility(8);
                view2.mediaPlayer.stop();
                view2.mediaPlayer.reset();
                InterstitialAd interstitial2 = view2.interstitialAd;
                if (interstitial2 != null) {
                    interstitial2.show(view2);
                    break;
                }
                break;
            case 2:
                // Same steps as case 0 for the hymnal screen, which uses streamMode and playing as
                // its flags and kind 1 ads.
                LetterHymnalVison letter = (LetterHymnalVison) target;
                letter.streamMode = true;
                letter.playing = false;
                ((ImageButton) letter.findViewById(2131361901))
                        .setImageResource(2131230931);
                ((ImageButton) letter.findViewById(2131361901)).setVisibility(0);
                letter.findViewById(2131361936).setVisibility(8);
                letter.mediaPlayer.stop();
                letter.mediaPlayer.reset();
                InterstitialAd ad = letter.interstitialAd;
                if (ad != null) {
                    ad.show(letter);
                    break;
                }
                break;
            case 3:
                // Reached through AssetLoadTask.target as in case 1, here for the hymnal screen.
                LetterHymnalVison letter2 = (LetterHymnalVison) ((AssetLoadTask) target).target;
                letter2.streamMode = true;
                letter2.playing = false;
                ((ImageButton) letter2.findViewById(2131361901))
                        .setImageResource(2131230931);
                ((ImageButton) letter2.findViewById(2131361901)).setVisibility(0);
                letter2.mediaPlayer.stop();
                letter2.mediaPlayer.reset();
                InterstitialAd ad2 = letter2.interstitialAd;
                if (ad2 != null) {
                    ad2.show(letter2);
                    break;
                }
                break;
            case 4:
                // These are static fields, so this changes the state seen by every ListBaseVision,
                // not only target.
                ListBaseVision.radioStreamMode = true;
                ListBaseVision.radioPlaying = false;
                AppCompatActivity listFragment = (ListBaseVision) target;
                ((ImageButton) listFragment.findViewById(2131361901))
                        .setImageResource(2131230930);
                ((ImageButton) listFragment.findViewById(2131361901)).setVisibility(0);
                ListBaseVision.radioPlayer.stop();
                ListBaseVision.radioPlayer.reset();
                break;
            default:
                ListBaseVision.radioStreamMode = true;
                ListBaseVision.radioPlaying = false;
                ListPlaybackTask adView = (ListPlaybackTask) target;
                // The task's vision field is cast to ListBaseVision to reach the button; the
                // player itself is static.
                ListBaseVision listView = (ListBaseVision) adView.vision;
                ((ImageButton) listView.findViewById(2131361901))
                        .setImageResource(2131230930);
                ((ImageButton) ((ListBaseVision) adView.vision).findViewById(2131361901))
                        .setVisibility(0);
                ListBaseVision.radioPlayer.stop();
                ListBaseVision.radioPlayer.reset();
                break;
        }
    }
}
