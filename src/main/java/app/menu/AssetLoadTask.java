/*
 * Runs one of five background loads chosen by kind, with target as the screen to update. Kind 0
 * (HomeFragment), kind 3 (PresentionBibleHarpaVision) and any other value (SplashBibleHarpaVision)
 * decode an image from the app's assets and set it as a view background. Kind 1 (LetterBibleVison)
 * and kind 2 (LetterHymnalVison) prepare a MediaPlayer for an MP3 named by url plus a string.
 * onPreExecute, doInBackground and onPostExecute each switch on kind, so target must be the type
 * that kind casts to. The audio kinds swap the play control for a progress view first, then update
 * the controls and flags on the target.
 */
package app.menu;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.LetterBibleVison;
import app.elradex.bibleharpagospel.vision.view.LetterHymnalVison;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.SplashBibleHarpaVision;

import callbacks.MediaCompletionListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public final class AssetLoadTask extends AsyncTask {
    /**
     * Every step casts target without checking, so a target that does not match kind throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * For the image kinds url is an asset path; for the audio kinds it is the prefix to which
     * strings[0] and ".mp3" are appended.
     */
    public final String url;
    public final int kind;

  /**
   * General constructor, used for the image kinds; the two constructors below fix kind 1 and kind
   * 2.
   */
  public AssetLoadTask(String url, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.url = url;
    }

    public AssetLoadTask(LetterBibleVison vison) {
        this.kind = 1;
        this.target= vison;
        this.url = "http://media.example/iBibliaSagradaMP3/";
    }

    public AssetLoadTask(LetterHymnalVison v) {
        kind = 2;
        target = v;
        // The address is a setting ("hymnal_audio" in Preferences), with the hymnal server as default.
        this.url = v.getSharedPreferences("Preferences", 0).getString("hymnal_audio", "http://203.0.113.10/hymnal/hymn_mp3/hino");
    }

    @Override
    protected Object doInBackground(Object[] url) {
      switch (kind) {
        case 0:
            return assetLoadHomeFragment((String[]) url);
        case 1:
            return assetLoadLetterBible((String[]) url);
        case 2:
            return assetLoadLetterHymnal((String[]) url);
        case 3:
            return assetPresentionBibleHarpa((String[]) url);
         default :
            return assetLoadSplashBibleHarpa((String[]) url);
      }
    }
    private Object assetLoadHomeFragment(String[] strings ) {
        try {
            InputStream ims = null;
            // Only the first slash is removed, and split("/")[1] needs another slash after it. For
            // example, "/img/bg.jpg" gives asset path "img/bg.jpg" and source name "bg.jpg", while
            // "bg.jpg" would throw ArrayIndexOutOfBoundsException, which these catches do not
            // handle.
            String str = url.replaceFirst(String.valueOf('/'), "");
            ims = ((HomeFragment) target).requireActivity().getResources().getAssets().open(str);
            Drawable d = Drawable.createFromStream(ims, str.split("/")[1]);
            ims.close();

            return d;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed read returns null, which onPostExecute then sets as the background, clearing
        // it.
        return null;
    }

    private Object assetPresentionBibleHarpa(String[] strings) {
        try {
            InputStream ims = null;
            String str = url.replaceFirst(String.valueOf('/'), "");
            ims = ((PresentionBibleHarpaVision) target).getResources().getAssets().open(str);
            Drawable d = Drawable.createFromStream(ims, str.split("/")[1]);
            ims.close();

            return d;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Object assetLoadSplashBibleHarpa(String[] strings ) {
        try {
            InputStream ims = null;
            String str = url.replaceFirst(String.valueOf('/'), "");
            ims = ((SplashBibleHarpaVision) target).getResources().getAssets().open(str);
            Drawable d = Drawable.createFromStream(ims, str.split("/")[1]);
            ims.close();

            return d;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    public Object assetLoadLetterBible(String[] strings ) {
        Boolean result = false;
        // Example: with strings[0] equal to "12" the player is pointed at url + "12.mp3".
        String mp3Url = url+ strings[0]+".mp3";
        try {

            ((LetterBibleVison) target).mediaPlayer = new MediaPlayer();
            ((LetterBibleVison) target).mediaPlayer.setDataSource(mp3Url);
            ((LetterBibleVison) target).mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 1));
            ((LetterBibleVison) target).mediaPlayer.prepare();
            // Reached only when prepare() returns. Any of the caught exceptions leaves result
            // false, and the unprepared player stays stored on target.
            result = true;

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public Object assetLoadLetterHymnal(String[] strings ) {
        Boolean result = false;
        String mp3Url = url+ strings[0]+".mp3";
        try {

            ((LetterHymnalVison) target).mediaPlayer = new MediaPlayer();
            ((LetterHymnalVison) target).mediaPlayer.setDataSource(mp3Url);
            ((LetterHymnalVison) target).mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 3));
            ((LetterHymnalVison) target).mediaPlayer.prepare();
            result = true;

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
      // The result is cast according to kind: a Drawable, possibly null, for the image kinds and a
      // Boolean for the audio kinds.
      switch (kind){
          case 0:
               assetHomeFragment((Drawable) result);
              break;
          case 1:
              assetLoadLetterBible((Boolean) result);
              break;
          case 2:
              assetLoadLetterHymnal((Boolean) result);
              break;
          case 3:
              assetPresentionBibleHarpa((Drawable) result);
              break;
          default:
              assetSplashBibleHarpa((Drawable) result);
      }
    }

    public void assetHomeFragment(Drawable result) {
        // Runs on the UI thread. rootView is the view that onCreateView inflated before starting
        // this task.
        super.onPostExecute(result);
        ((View) ((HomeFragment) target).rootView.findViewById(R.id.ads)).setBackground(result);

    }

    /**
     * The view is looked up by raw id in the activity's layout.
     */
    private void assetPresentionBibleHarpa(Drawable result) {
         super.onPostExecute(result);
         ((PresentionBibleHarpaVision)target).findViewById(2131361880).setBackground(result);

    }

     private void assetSplashBibleHarpa(Drawable result) {
         super.onPostExecute(result);
         ((SplashBibleHarpaVision)target).findViewById(2131362044).setBackground(result);
     }

    /**
     * The progress view is swapped for a pause button and the seek bar is shown. Then the player
     * is set up and started before useLocalAudio is set to false. A failed load puts the play
     * button back and starts nothing, so the next tap loads again.
     */
    public void assetLoadLetterBible(Boolean result) {
         super.onPostExecute(result);
         ((LetterBibleVison) target). findViewById(R.id.play).setVisibility(View.GONE);
        ((LetterBibleVison) target).findViewById(R.id.play_stop_pause).setVisibility(View.VISIBLE);
        if (!result) {
            ((ImageButton)((LetterBibleVison) target).findViewById(R.id.play_stop_pause)).setImageResource(R.drawable.ic_play_arrow_24dp);
            ((LetterBibleVison) target).isPlaying = false;
            Toast.makeText((LetterBibleVison) target, R.string.audiobibleerror, Toast.LENGTH_LONG).show();
            return;
        }
        ((ImageButton)((LetterBibleVison) target).findViewById(R.id.play_stop_pause)).setImageResource(R.drawable.pause);
        (   (LetterBibleVison) target ).findViewById(R.id.seek_container).setVisibility(View.VISIBLE);
        ((LetterBibleVison) target).setupPlayer();
        ((LetterBibleVison) target).mediaPlayer.start();
        (   (LetterBibleVison) target).useLocalAudio=false;

    }
    /**
     * Follows the same flow as the Bible handler. On failure it restores the play icon, clears
     * playing and shows a message; on success it shows the seek bar, calls initSeekBar, starts
     * playback and clears streamMode.
     */
    public void assetLoadLetterHymnal(Boolean result) {
         super.onPostExecute(result);
        ((ProgressBar) ((LetterHymnalVison) target).findViewById(R.id.play)).setVisibility(View.GONE);
        ((ImageButton) ((LetterHymnalVison) target).findViewById(R.id.play_stop_pause)).setVisibility(View.VISIBLE);
        if (!result) {
            ((ImageButton) ((LetterHymnalVison) target).findViewById(R.id.play_stop_pause)).setImageResource(R.drawable.ic_play_arrow_24dp);
            ((LetterHymnalVison) target).playing = false;
            Toast.makeText((LetterHymnalVison) target, R.string.something_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        ((ImageButton) ((LetterHymnalVison) target).findViewById(R.id.play_stop_pause)).setImageResource(R.drawable.pause);
        ((LetterHymnalVison) target).findViewById(R.id.seek_container).setVisibility(View.VISIBLE);
        ((LetterHymnalVison) target).initSeekBar();
        ((LetterHymnalVison) target).mediaPlayer.start();
        (   (LetterHymnalVison) target).streamMode=false;
    }

    protected void onPreExecute() {
       // Only the audio kinds change the UI before loading; the image kinds just run the default
       // hook.
       switch (kind){
           case 0:
               super.onPreExecute();
               break;
           case 1:
               assertLoadLetterBible();
               break;
           case 2:
               assertLoadLetterHymnal();
               break;
           case 3:
               super.onPreExecute();
                break;
           default:
               super.onPreExecute();
       }
    }

    /**
     * Hides the play/pause button and shows the progress view until onPostExecute swaps them back.
     */
    public void assertLoadLetterBible() {
        super.onPreExecute();
        ((LetterBibleVison) target).findViewById(R.id.play_stop_pause).setVisibility(View.GONE);
        ((LetterBibleVison) target).findViewById(R.id.play).setVisibility(View.VISIBLE);
    }
    public void assertLoadLetterHymnal() {
        super.onPreExecute();
        ((ImageButton) ((LetterHymnalVison) target).findViewById(R.id.play_stop_pause)).setVisibility(View.GONE);
        ((ProgressBar) ((LetterHymnalVison) target).findViewById(R.id.play)).setVisibility(View.VISIBLE);



    }

}
