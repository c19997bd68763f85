// Stand-in for the shrinker's outlined string-building helper of the app's libraries (minified C.a_2).
package C;

public final class a_2 {
    /** sb's text followed by a and b. */
    public static String o(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
