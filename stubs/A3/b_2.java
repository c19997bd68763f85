// Stand-in for Google Play Billing: the billing client builder.
package A3;

import android.content.Context;

import billing.PurchaseUpdateListener;

import f1.a_2;
import f1.h;

public class b_2 {
    private final Context context;
    public h b;
    public PurchaseUpdateListener c;

    public b_2(Context context) {
        this.context = context;
    }

    public a_2 a() {
        return new a_2(context, b, c);
    }
}
