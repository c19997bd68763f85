/*
 * Drives a subscription purchase. Once the billing connection succeeds, it queries the "mount_pub"
 * subscription details and passes them to a DetailsCallback; purchase updates then come back to
 * onPurchasesUpdated. That method gives each purchase to SubscriptionVision.handlePurchase on
 * success. On code 7 it handles the listed purchases, writes a preference flag and moves to
 * PresentionBibleHarpaVision. All other codes only show a toast.
 */
package callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;
import app.elradex.bibleharpagospel.vision.view.SubscriptionVision;

import billing.BillingOutcome;
import billing.PurchaseUpdateListener;
import billing.SetupListener;

import com.android.billingclient.api.Purchase;

import lists.ListFactory;
import queries.ProductQuery;

import java.util.List;

public final class SubscriptionPurchaseListener implements SetupListener, PurchaseUpdateListener {

    public final SubscriptionVision vision;

    public SubscriptionPurchaseListener(SubscriptionVision v1) {
        this.vision = v1;
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome result, List purchases) {
        int code = result.code;
        SubscriptionVision vision = this.vision;

        // Success needs a non-null list; a 0 code with a null list falls through to the last
        // branch and toasts the result message.
        if (code == 0 && purchases != null) {
            for (Purchase item : (Iterable<Purchase>) purchases) {
                // Each purchase in the list is handed over in order; an empty list does nothing.
                SubscriptionVision.handlePurchase(vision, item);
            }
        } else if (code == 1) {
            // User canceled the purchase
            Toast.makeText(vision, "Compra cancelada", 0).show();
        } else if (code == 7) {
            // Item already purchased
            try {
                // Any exception while walking the list, such as a null list, is caught so the
                // toast and screen change below still run.
                for (Purchase item : (Iterable<Purchase>) purchases) {
                    // Each purchase is logged with the screen's iapSource as tag before it is
                    // handled.
                    String owner_abstract = vision.iapSource;
                    String purchase = item.toString();
                    Log.e(owner_abstract, purchase);
                    SubscriptionVision.handlePurchase(vision, item);
                }
            } catch (Exception e){}

            Toast.makeText(vision, "Você já possui o item", 0).show();
            SharedPreferences securitySettings = vision.getSharedPreferences("Preferences", 0);
            SharedPreferences.Editor editor = securitySettings.edit();
            editor.putBoolean("ads_removed", false);
            // apply writes in the background, so the screen switch below does not wait for
            // storage.
            editor.apply();

            Intent presentionIntent = new Intent(vision, PresentionBibleHarpaVision.class);
            vision.startActivity(presentionIntent);
            // Finishing removes the subscription screen so back does not return to it.
            vision.finish();
        } else if (code == 3) {
            Toast.makeText(vision, "BILLING_UNAVAILABLE", 0).show();
        } else if (code == 6) {
            Toast.makeText(vision, "ERROR", 0).show();
        } else if (code == 5) {
            Toast.makeText(vision, "DEVELOPER_ERROR", 0).show();
        } else if (code == 8) {
            Toast.makeText(vision, "ITEM_NOT_OWNED", 0).show();
        } else if (code == 4) {
            Toast.makeText(vision, "ITEM_UNAVAILABLE", 0).show();
        } else if (code == -2) {
            Toast.makeText(vision, "FEATURE_NOT_SUPPORTED", 0).show();
        } else if (code == 12) {
            Toast.makeText(vision, "FEATURE_NOT_SUPPORTED", 0).show();
        } else if (code == -1) {
            Toast.makeText(vision, "SERVICE_DISCONNECTED", 0).show();
        } else if (code == 2) {
            Toast.makeText(vision, "SERVICE_UNAVAILABLE", 0).show();
        } else {
            // Any code not listed, e.g. 0 with a null list, shows the billing message after a
            // leading space.
            Toast.makeText(vision, " " + result.message, 0).show();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        int code = billingResult.code;
        SubscriptionVision vision = this.vision;
        // Only a successful connection triggers the query; other setup results are ignored without
        // a message.
        if (code == 0) {
            // Connected: query the product details of the subscription
            e2.i queryProductDetailsParams = new e2.i(16, false);
            com.google.android.gms.common.internal.n_2 params = new com.google.android.gms.common.internal.n_2();

            int state = SubscriptionVision.defaultState;
            params.a = "mount_pub";
            params.b = "subs";

            queryProductDetailsParams.setProductList(ListFactory.of(params.a()));
            ProductQuery query = queryProductDetailsParams.build();
            // DetailsCallback of kind 21 receives the product details together with this listener,
            // which also takes the purchase updates.
            vision.billingClient.queryProducts(query, new dispatch.DetailsCallback(this, 21));
        }
    }
}
