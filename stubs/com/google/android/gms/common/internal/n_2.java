// Stand-in for Google Play Billing: one product of a product details query (id and product type).
package com.google.android.gms.common.internal;

public class n_2 {
    public String a;
    public String b;

    public n_2 a() {
        return this;
    }
}
