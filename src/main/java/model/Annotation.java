/*
 * Verse plus a VerseRange, a query string and a keyword array.
 */
package model;

public final class Annotation extends Verse {
    public VerseRange range;
    public String query;
    public String[] keywords;
}
