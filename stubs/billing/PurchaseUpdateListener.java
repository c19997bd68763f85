// Stand-in for Google Play Billing: the listener the client hands purchase-flow results to.
package billing;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingOutcome result, List purchases);
}
