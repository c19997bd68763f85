// Stand-in for Google Play Billing: the acknowledge parameters (purchase token).
package J1;

public class f_2 {
    public String a;
}
