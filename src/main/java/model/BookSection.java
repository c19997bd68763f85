/*
 * Expandable group of chapters that BookAdapter lists and nests; expanded controls whether the
 * grid is visible.
 */
package model;

import java.util.ArrayList;

public final class BookSection {
    public String title;
    public int iconRes;
    public boolean expanded;

    public int chapterCount;
    public ArrayList chapters;


}
