/*
 * Logs the code and purchase token of a consume result at debug level and does nothing else. The
 * single default branch makes kind irrelevant.
 */
package helper;

import android.util.Log;

import billing.BillingOutcome;

/**
 * kind 29: receives the result of a consume call and only logs it.
 */
public final class ConsumeCallback {

    public final int kind;

    public ConsumeCallback(int kind) {
        this.kind = kind;
    }

    public void onConsumeResponse(BillingOutcome result, String purchaseToken) {
        switch (kind) {
            default:
                Log.d("ConsumeCallback", "Consume result " + result.code + " for " + purchaseToken);
                break;
        }
    }
}
