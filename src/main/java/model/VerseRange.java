/*
 * Verse covering startVerse through endVerse in one chapter.
 */
package model;

//intervale
public final class VerseRange extends Verse {
    public int startVerse;
    public int endVerse;

    @Override
    public final String toString() {
        StringBuilder sb = (new StringBuilder()).append(this.book).append(' ').append(this.chapter).append(" - ").append(this.startVerse);
        // Equal ends print a single verse, e.g. "Jo 3 - 16"; otherwise " : end" is added, giving
        // "Jo 3 - 16 : 18".
        return  this.startVerse == this.endVerse ? sb.toString() : sb.append(" : ").append(this.endVerse).toString();


    }
}
