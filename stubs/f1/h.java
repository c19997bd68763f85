// Stand-in for Google Play Billing: the pending purchases parameters given to the client builder.
package f1;

public class h {
}
