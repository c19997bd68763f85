/*
 * Serves two flows from one class, chosen by kind. For kind 21, a successful setup builds a
 * one-entry "subs" query for "year_pub" and sends it with this object as the listener, so the same
 * instance later receives the details. For other kinds, setup does nothing.
 * onProductDetailsResponse finds the SubscriptionVision through owner according to kind and, on
 * code 0, launches the billing flow for each returned product.
 */
package handlers;

import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import billing.BillingOutcome;
import billing.ProductDetails;
import billing.ProductDetailsListener;
import billing.SetupListener;

import callbacks.SubscriptionOfferListener;

import lists.ListFactory;

import com.google.android.gms.common.internal.n_2;

import queries.ProductQuery;

import java.util.List;

/**
 * kind 21: owner is the SubscriptionVision; after connecting it queries the "year_pub" details and
 * receives them itself. kind 22: owner is the SubscriptionOfferListener of the "week_pub" query.
 * In both kinds the product's details start its purchase flow.
 */
public final class MixedCallback implements SetupListener, ProductDetailsListener {

    public final Object owner;
    public final int kind;

    public MixedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        switch (kind) {
            case 21:
                // Any non-zero setup code is ignored, with no message and no query.
                if (billingResult.code == 0) {
                    SubscriptionVision vision = (SubscriptionVision) owner;
                    n_2 params = new n_2();
                    params.a = "year_pub";
                    params.b = "subs";
                    // ListFactory.of wraps the single entry, so only year_pub is queried here, not
                    // the three ids BillingSetupListener uses.
                    ProductQuery query = new e2.i(16, false).setProductList(ListFactory.of(params.a())).build();
                    vision.billingClient.queryProducts(query, this);
                }
                break;
            // Other kinds are used only as details listeners, so setup is a no-op for them.
            default:
                break;
        }
    }

    @Override
    public void onProductDetailsResponse(BillingOutcome result, List<ProductDetails> details) {
        SubscriptionVision vision;
        // owner is cast before the result code is checked, so a mismatched owner throws
        // ClassCastException even when the query failed.
        switch (kind) {
            case 21:
                vision = (SubscriptionVision) owner;
                break;
            default:
                vision = ((SubscriptionOfferListener) owner).vision;
                break;
        }
        if (result.code == 0) {
            // The result of the flow reaches the client's purchase listener.
            for (ProductDetails item : details)
                vision.billingClient.launchBillingFlow(vision, item);
        }
    }
}
