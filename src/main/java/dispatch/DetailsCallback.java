/*
 * Receives product details for a purchase requested elsewhere. On code 0 it launches the billing
 * flow on the owner's SubscriptionVision for every returned product.
 */
package dispatch;

import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import billing.BillingOutcome;
import billing.ProductDetails;
import billing.ProductDetailsListener;

import callbacks.SubscriptionPurchaseListener;

import java.util.List;

/**
 * kind 21: owner is the SubscriptionPurchaseListener of the "mount_pub" query; the product's
 * details start its purchase flow.
 */
public final class DetailsCallback implements ProductDetailsListener {

    public final Object owner;
    /**
     * Only the default branch exists, so every kind treats owner as a
     * SubscriptionPurchaseListener.
     */
    public final int kind;

    public DetailsCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProductDetailsResponse(BillingOutcome result, List<ProductDetails> details) {
        switch (kind) {
            default:
                // The cast comes before the result code check, so a wrong owner throws
                // ClassCastException even when the query failed.
                SubscriptionVision vision = ((SubscriptionPurchaseListener) owner).vision;
                if (result.code == 0) {
                    // The result of the flow reaches the client's purchase listener.
                    for (ProductDetails item : details)
                        vision.billingClient.launchBillingFlow(vision, item);
                }
                break;
        }
    }
}
