/*
 * Shows subscription prices on SubscriptionVision in two chained callbacks. When setup reports
 * code 0, onBillingSetupFinished builds one "subs" entry per id in vision.productIds and sends the
 * query with this same object as the details listener, so onProductDetailsResponse receives the
 * answer. That response copies each non-empty price into the weekly, monthly or yearly field,
 * depending on whether the product matches productIds[0], [1] or [2], then calls updatePrices
 * once. The only state the two callbacks share is the vision's fields.
 */
package billing;

import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import com.google.android.gms.common.internal.n_2;

import queries.ProductQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * kind 20: after connecting, queries the details of the three subscriptions (vision.productIds)
 * and shows their prices on the buttons.
 */
public final class BillingSetupListener implements SetupListener, ProductDetailsListener {

    public final SubscriptionVision vision;
    /**
     * Both callbacks have only a default branch, so every kind behaves the same.
     */
    public final int kind;

    public BillingSetupListener(SubscriptionVision vision, int kind) {
        this.vision = vision;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        switch (kind) {
            default:
                // Any non-zero setup code is ignored and the placeholders stay.
                if (billingResult.code == 0) {
                    List products = new ArrayList();
                    // One entry per id, in productIds order. An empty productIds array still
                    // builds and sends a query with an empty product list.
                    for (String id : vision.productIds) {
                        n_2 params = new n_2();
                        params.a = id;
                        params.b = "subs";
                        products.add(params.a());
                    }
                    ProductQuery query = new e2.i(16, false).setProductList(products).build();
                    // Passing this makes onProductDetailsResponse below the receiver of the
                    // details.
                    vision.billingClient.queryProducts(query, this);
                }
                break;
        }
    }

    @Override
    public void onProductDetailsResponse(BillingOutcome result, List<ProductDetails> details) {
        switch (kind) {
            default:
                if (result.code == 0) {
                    SubscriptionVision vision = this.vision;
                    for (ProductDetails item : details) {
                        // A product with no price keeps its placeholder.
                        if (item.price == null || item.price.isEmpty())
                            continue;
                        // An id that matches none of the three is skipped. If the same id comes
                        // back twice, the later price overwrites the earlier one, and the order of
                        // details does not matter.
                        if (item.productId.equals(vision.productIds[0]))
                            vision.weeklyPrice = item.price;
                        else if (item.productId.equals(vision.productIds[1]))
                            vision.monthlyPrice = item.price;
                        else if (item.productId.equals(vision.productIds[2]))
                            vision.yearlyPrice = item.price;
                    }
                    // Runs even when every product was skipped. A non-zero response skips it, so
                    // the stored prices stay as they were.
                    vision.updatePrices();
                }
                break;
        }
    }
}
