// Stand-in for Google Play Billing: the consume parameters (purchase token).
package A0;

public class a_2 {
    public String a;
}
