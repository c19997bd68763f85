/*
 * Plain data holder with public fields and only the default constructor; nothing validates the
 * fields.
 */
package model;

/**
 * One chapter cell of a book section: number is the chapter as text, book the book's name.
 */
public class BookChapter {
    public String number;
    public int iconRes;
    public String book;
}
