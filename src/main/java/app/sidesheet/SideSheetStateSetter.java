package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import runnable.StateRunnable;

/**
 * A command that moves the given side sheet to a fixed target state. It always reports the command
 * as handled.
 */
public final class SideSheetStateSetter implements AccessibilityViewCommand {
  public final SideSheetBehavior sheet;
  public final int state;

  public SideSheetStateSetter(SideSheetBehavior sheet,int state) {
    this.sheet=sheet;
    this.state=state;

  }

  @Override
  public boolean perform(View child) {
    // The two transient states, 1 and 2, are rejected with an exception instead of being applied.
    if (state == 1 || state == 2) {
      throw new IllegalArgumentException(
          "STATE_"
              + (state == 1 ? "DRAGGING" : "SETTLING")
              + " should not be set externally.");
    }
    // With no live view in sheet.viewRef, the state is passed straight to sheet.setStateInternal.
    // Otherwise the settle runs now or after the pending layout.
    if (sheet.viewRef != null && sheet.viewRef.get() != null) {
      View sheetView = sheet.viewRef.get();
      StateRunnable settleRunnable =new StateRunnable(state, 1,sheet);
      // A layout pass is pending, so post the runnable to settle after it.
      ViewParent parent = sheetView.getParent();
      if (parent != null && parent.isLayoutRequested() && sheetView.isAttachedToWindow()) {
        sheetView.post(settleRunnable);
      } else {
        // Settle now if an immediate offset layout pass is not necessary.
        settleRunnable.run();
      }
    } else {
      sheet.setStateInternal(state);
    }
    return true;
  }
}
