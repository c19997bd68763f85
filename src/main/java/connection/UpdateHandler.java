/*
 * Receives purchase updates and writes only the result code to the debug log. The purchase list is
 * never read, so nothing here grants or acknowledges a purchase.
 */
package connection;

import android.util.Log;

import billing.BillingOutcome;
import billing.PurchaseUpdateListener;

import java.util.List;

/**
 * kind 20: purchase listener of the restore client. It has no screen to hand purchases to, so it
 * only logs the update; restored purchases go through SetupCallback.
 */
public final class UpdateHandler implements PurchaseUpdateListener {

    public final int kind;

    public UpdateHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome result, List purchases) {
        // Only a default branch exists, so every kind logs the same way.
        switch (kind) {
            default:
                Log.d("UpdateHandler", "Purchases updated with code " + result.code);
                break;
        }
    }
}
