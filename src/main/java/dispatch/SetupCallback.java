/*
 * Restores owned purchases in two steps. Once setup reports code 0, onBillingSetupFinished asks
 * client for purchases with this object as the listener. onPurchasesResponse then passes each
 * returned purchase, in list order, to SubscriptionVision.handlePurchase together with the stored
 * vision. The vision and client given to the constructor serve both steps, and kind only reaches
 * the single default branch.
 */
package dispatch;

import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import billing.BillingOutcome;
import billing.PurchasesListener;
import billing.SetupListener;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * kind 12 (restore): after connecting, queries the purchases the client owns and hands each one to
 * SubscriptionVision.handlePurchase.
 */
public final class SetupCallback implements SetupListener, PurchasesListener {

    public final int kind;
    public final SubscriptionVision vision;
    public final f1.a_2 client;

    public SetupCallback(int kind, SubscriptionVision vision, f1.a_2 client) {
        this.kind = kind;
        this.vision = vision;
        this.client = client;
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        switch (kind) {
            default:
                // Any non-zero setup code is ignored, with no message and no query.
                if (billingResult.code == 0)
                    client.queryPurchases(this);
                break;
        }
    }

    @Override
    public void onPurchasesResponse(BillingOutcome result, List purchases) {
        switch (kind) {
            default:
                // No purchases: nothing is restored and nothing is shown.
                if (result.code == 0) {
                    // The raw list is cast element by element to Purchase, so an element of
                    // another type throws ClassCastException.
                    for (Purchase item : (Iterable<Purchase>) purchases)
                        SubscriptionVision.handlePurchase(vision, item);
                }
                break;
        }
    }
}
