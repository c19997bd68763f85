/*
 * Waits for the billing connection to finish. On result code 0 it queries the details of the
 * "week_pub" product of type "subs". The reply goes to a MixedCallback of kind 22 that holds this
 * listener. Any other result code does nothing.
 */
package callbacks;

import android.widget.Toast;

import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import billing.BillingOutcome;
import billing.SetupListener;

import lists.ListFactory;
import queries.ProductQuery;

public final class SubscriptionOfferListener implements SetupListener {

    public final SubscriptionVision vision;


    public SubscriptionOfferListener(SubscriptionVision v1) {
        this.vision = v1;
    }

    /**
     * Short toast confirming a purchase to the user.
     */
    public void showPurchaseConfirmed() {
        Toast.makeText(vision, "Compra confirmada", 0).show();
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        SubscriptionVision vision = this.vision;
        if (billingResult.code == 0) {
            // Connected: query the product details of the subscription
            e2.i queryProductDetailsParams = new e2.i(16, false);
            com.google.android.gms.common.internal.n_2 params = new com.google.android.gms.common.internal.n_2();

            int state = SubscriptionVision.defaultState;
            params.a = "week_pub";
            params.b = "subs";

            // The query holds exactly one product, built from the id and type set just above.
            queryProductDetailsParams.setProductList(ListFactory.of(params.a()));
            ProductQuery query = queryProductDetailsParams.build();
            // Passing this listener lets the callback reach the screen and the confirmation toast.
            vision.billingClient.queryProducts(query, new handlers.MixedCallback(this, 22));
        }
    }
}
