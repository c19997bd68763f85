/*
 * Routes clicks on the subscription screen by mode. Mode 0 builds the screen's billingClient and
 * starts its connection with a SetupCallback. Modes 1 and 2, and any other mode, reuse that client
 * with an offer listener, a purchase listener or a MixedCallback. Those modes read
 * vision.billingClient, so they depend on mode 0 having set it first.
 */
package callbacks;

import android.view.View;

import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import f1.h;
import A3.b_2;

public final class SubscriptionClickListener implements View.OnClickListener {

    public final int mode;
    public final SubscriptionVision vision;

    public SubscriptionClickListener(SubscriptionVision vision, int mode) {
        this.mode = mode;
        this.vision = vision;
    }

    public final void onClick(View v) {
        SubscriptionVision vision = this.vision;
        switch (mode) {
            case 0 -> {
                b_2 builder = new b_2(vision);
                builder.b = new h();
                builder.c = new connection.UpdateHandler(20);
                // Stored on the screen so the other modes and the listeners reach the same client.
                vision.billingClient = builder.a();
                dispatch.SetupCallback onBillingSetupFinishedListener = new dispatch.SetupCallback(12, vision, vision.billingClient);
                vision.billingClient.g(onBillingSetupFinishedListener);
            }
            case 1 -> {
                // Each later mode passes its own listener, so which product gets queried depends
                // on the button pressed.
                vision.billingClient.g(new SubscriptionOfferListener(vision));
            }
            case 2 -> {
                vision.billingClient.g(new SubscriptionPurchaseListener(vision));
            }
            default -> {
                vision.billingClient.g(new handlers.MixedCallback((Object) vision, 21));
            }
        }
    }
}
