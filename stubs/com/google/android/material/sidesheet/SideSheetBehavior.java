// Stand-in for Material Components' SideSheetBehavior: keeps a side sheet's state and shows the sheet
// when it settles expanded, hides it when it settles hidden.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    private static final int STATE_EXPANDED = 3;
    private static final int STATE_HIDDEN = 5;

    /** The sheet view; null until a sheet is attached. */
    public WeakReference<View> viewRef;
    /** The current state: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int state = STATE_EXPANDED;

    /** Sets the state; a settled state moves the sheet there. */
    public void setStateInternal(int state) {
        this.state = state;
        View sheet = viewRef != null ? viewRef.get() : null;
        if (sheet == null) {
            return;
        }
        if (state == STATE_EXPANDED) {
            sheet.setVisibility(View.VISIBLE);
        } else if (state == STATE_HIDDEN) {
            sheet.setVisibility(View.INVISIBLE);
        }
    }
}
