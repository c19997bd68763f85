// Stand-in for Material Components' side-sheet settle task (the lambda SideSheetBehavior posts to its
// sheet view): run() settles the sheet at the target state.
package runnable;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class StateRunnable implements Runnable {
    public final int state;
    /** 1: settle the sheet, the one kind the app posts. */
    public final int kind;
    public final SideSheetBehavior sheet;

    public StateRunnable(int state, int kind, SideSheetBehavior sheet) {
        this.state = state;
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        sheet.setStateInternal(state);
    }
}
