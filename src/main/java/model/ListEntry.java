/*
 * Mutable row data with public fields. The three-argument constructor takes category before
 * reference, unlike the field order, so callers must pass (title, category, reference).
 */
package model;

/**
 * One row of the list screens. title is the text shown first, reference the chapter, letter or
 * hymn number (or "Book - c : v"), and category the link such as "Book-c" or "assunt".
 */
public class ListEntry {
    public String title;
    public String reference;
    public String category;

    public ListEntry() {
    }

    public ListEntry(String title, String category, String reference) {
        this.title = title;
        this.category = category;
        this.reference = reference;
    }
}
