// Stand-in for Google Play Billing: the listener told when the client's connection is set up.
package billing;

public interface SetupListener {
    void onBillingSetupFinished(BillingOutcome result);
}
