/*
 * Opens the screen for one home grid card, chosen by category. Category 0 opens BookBibleVision, 9
 * opens PaoDiarioVision, 10 opens QuizVision, and any other index opens ListBaseVision with the
 * index as "typehymn" and the card label as "nameTitle". When the "ads_removed" preference reads
 * true, which is also its default, the start goes through the presentation activity and its
 * interstitial ad; otherwise the fragment starts the intent itself.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.elradex.bibleharpagospel.vision.view.BookBibleVision;
import app.elradex.bibleharpagospel.vision.view.ListBaseVision;
import app.elradex.bibleharpagospel.vision.view.PaoDiarioVision;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.QuizVision;

public final class CategoryClickListener implements View.OnClickListener {

  public final HomeFragment fragment;
  public final int category;
  public final String title;

    public CategoryClickListener(HomeFragment fragment,int category,String title) {
        this.fragment = fragment;
        this.category = category;
        this.title = title;
    }
  @Override
  public void onClick(final View view) {
      fragment.getClass();
      Intent intent;
      if(category ==0) {
          intent = new Intent(fragment.requireActivity(), BookBibleVision.class);
      }else{
          if(category==9) {
              intent = new Intent(fragment.requireActivity(), PaoDiarioVision.class);
          }else{
              if(category==10) {
                  intent = new Intent(fragment.requireActivity(), QuizVision.class);
              } else {
                  intent = new Intent(fragment.requireActivity(), ListBaseVision.class);
                  intent.putExtra("typehymn", category);
                  // Line breaks in the label become spaces, so "A\nB" is passed as "A B".
                  intent.putExtra("nameTitle",title.replace("\n"," "));
              }
          }
      }

      if(fragment.requireActivity().getSharedPreferences( "Preferences", Context.MODE_PRIVATE).getBoolean("ads_removed", true)) {
          PresentionBibleHarpaVision ctx = (PresentionBibleHarpaVision) fragment.presentation;
          // The intent is stored on the presentation before the ad is shown, so the activity holds
          // the destination while the ad is up. With no loaded ad, the intent starts at once.
          ctx.nextIntent =intent;

          if (ctx.interstitialAd != null) {
              ctx.interstitialAd.show(ctx);
          } else {
              ctx.startActivity(intent);
          }
          return;
      }
      fragment.startActivity(intent);
    }


}
