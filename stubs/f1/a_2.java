// Stand-in for Google Play Billing: the billing client. It sells nothing: connecting succeeds, product
// details come without a price, every purchase flow ends cancelled by the user (code 1) and the client
// owns no purchase. Only a test's own call to deliverPurchase hands it one.
package f1;

import android.app.Activity;
import android.content.Context;

import billing.BillingOutcome;
import billing.ProductDetails;
import billing.ProductDetailsListener;
import billing.PurchaseUpdateListener;
import billing.PurchasesListener;
import billing.SetupListener;

import callbacks.SubscriptionOfferListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.internal.n_2;

import helper.ConsumeCallback;

import queries.ProductQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private final Context context;
    private final h pendingParams;
    private final PurchaseUpdateListener purchaseListener;
    // Purchases handed in by deliverPurchase and not consumed yet.
    private final List<Purchase> owned = new ArrayList<>();

    public a_2(Context context, h pendingParams, PurchaseUpdateListener purchaseListener) {
        this.context = context;
        this.pendingParams = pendingParams;
        this.purchaseListener = purchaseListener;
    }

    /** Connects; the stand-in is always reachable. */
    public void g(SetupListener listener) {
        listener.onBillingSetupFinished(new BillingOutcome(0, ""));
    }

    /** Answers one details entry per asked product, with no price. */
    public void queryProducts(ProductQuery query, ProductDetailsListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (Object product : query.products) {
            n_2 p = (n_2) product;
            details.add(new ProductDetails(p.a, p.b, null));
        }
        listener.onProductDetailsResponse(new BillingOutcome(0, ""), details);
    }

    /** The purchase flow: nothing is sold, so it ends as cancelled by the user. */
    public void launchBillingFlow(Activity activity, ProductDetails details) {
        purchaseListener.onPurchasesUpdated(new BillingOutcome(1, "User canceled"), null);
    }

    /** The purchases the client owns (for restore). */
    public void queryPurchases(PurchasesListener listener) {
        listener.onPurchasesResponse(new BillingOutcome(0, ""), new ArrayList<>(owned));
    }

    /** Acknowledge: confirmed only for a purchase the client owns. */
    public void a(J1.f_2 params, SubscriptionOfferListener listener) {
        // A token the client does not own gets no callback at all, whereas Play Billing's
        // acknowledge always answers its listener with a result.
        if (find(params.a) != null) {
            listener.showPurchaseConfirmed();
        }
    }

    /** Consume: a purchase the client owns is used up; any other token is not owned (code 8). */
    public void b(A0.a_2 params, ConsumeCallback listener) {
        Purchase purchase = find(params.a);
        if (purchase == null) {
            listener.onConsumeResponse(new BillingOutcome(8, "Item not owned"), params.a);
        } else {
            owned.remove(purchase);
            listener.onConsumeResponse(new BillingOutcome(0, ""), params.a);
        }
    }

    /**
     * Test-only, never called by the app: hands a purchase to this client's purchase listener with
     * code 0, as a completed purchase flow would, and the client owns it from then on.
     */
    public void deliverPurchase(Purchase purchase) {
        owned.add(purchase);
        purchaseListener.onPurchasesUpdated(new BillingOutcome(0, ""), Collections.singletonList(purchase));
    }

    private Purchase find(String token) {
        for (Purchase p : owned) {
            if (p.c.optString("token", p.c.optString("purchaseToken")).equals(token)) {
                return p;
            }
        }
        return null;
    }
}
