/*
 * Serializable verse record; a favorite value of exactly 1 marks it, and any other value does not.
 */
package model;

import java.io.Serializable;

public class Verse implements Serializable {
    public int verseId;
    public String book;
    public int chapter;
    public int verse;
    public String text;
    public int favorite;

}
