/*
 * Carries out one of four actions for the home screen's buttons and modal: 0 shows a freshly built
 * modal, 1 opens PrivacyVision and finishes the host activity, 2 dismisses the modal, and any
 * other value opens SubscriptionVision and then dismisses it. HomeFragment passes 0 and 1 for its
 * header buttons and 2 and 3 for the modal's ok and restore buttons.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import app.elradex.bibleharpagospel.PrivacyVision;
import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

public final class MenuClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int action;
    public MenuClickListener(HomeFragment fragment,int action) {
        this.action = action;
        this.fragment =fragment;

    }

   @Override
   public void onClick(View v) {
       switch (action) {
           case 0:
               // A modal closed with Back keeps its view, so each show takes a fresh one.
               fragment.buildDialog();
               fragment.dialog= fragment.dialogBuilder.show();
               break;
           case 1:
               fragment.requireActivity().startActivity(new Intent(fragment.requireActivity(), PrivacyVision.class));
               // Finishing after the start removes the home activity, so Back from the privacy
               // screen does not return to it.
               fragment.requireActivity().finish();
               break;
           case 2:
               fragment.buildDialog();
               // buildDialog only replaces the builder, so dismiss acts on the modal already
               // shown, which is set because these buttons live inside it.
               fragment.dialog.dismiss();
               break;
           default:
               fragment.startActivity(new Intent(fragment.requireActivity(), SubscriptionVision.class));
               fragment.buildDialog();
               fragment.dialog.dismiss();
        }
    }
}
