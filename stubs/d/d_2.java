// Stand-in for the shrinker's outlined string-concatenation helper of the app's libraries (minified d.d_2).
package d;

public final class d_2 {
    /** text followed by number. */
    public static String b(String text, long number) {
        return text + number;
    }

    /** a, b and c joined. */
    public static String d(String a, String b, String c) {
        return a + b + c;
    }
}
