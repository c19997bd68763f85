// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): a request made from its builder.
package x1;

public final class h {
    public final e2.i builder;

    public h(e2.i builder) {
        this.builder = builder;
    }
}
