// Stand-in for Google User Messaging Platform (com.google.android.ump.FormError): a consent error.
package k3;

public final class h {
    public final int a;
    public final String b;

    public h(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
