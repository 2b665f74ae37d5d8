package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import i0.d;

public class BottomSheetStateCallback implements d {
    public final BottomSheetBehavior behavior;
    public final int targetState;

    public BottomSheetStateCallback(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public boolean a(View view, d.a_2 arguments) {
        // Always requests targetState and reports true, regardless of the view or arguments.
        behavior.E(targetState);
        return true;
    }
}
