// Stand-in for Google Play Billing: the result (response code and debug message) of a billing call.
package billing;

public class BillingOutcome {
    public int code;
    public String message;

    public BillingOutcome(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
