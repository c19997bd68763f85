// Stand-in for Google Play Billing: the listener that receives the answer of a purchases query.
package billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesResponse(BillingOutcome result, List purchases);
}
