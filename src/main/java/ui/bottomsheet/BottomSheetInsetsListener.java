package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import h0.b0_2;

import t3.p_2;

public class BottomSheetInsetsListener implements p_2.b_2 {
    public final boolean handleTopInset;
    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean handleTopInset) {
        this.behavior = behavior;
        this.handleTopInset = handleTopInset;
    }

    @Override
    public b0_2 a(View v, b0_2 insets, p_2.c_2 initialPadding) {
        behavior.s = insets.d();
        boolean paddingLeftSystemWindowInsets = behavior.o;
        boolean paddingRightSystemWindowInsets = behavior.p;
        boolean isRtl = p_2.d(v);
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();
        // Built from the initial padding rather than the current one, so repeated inset passes do
        // not stack.
        if (behavior.n) {
            behavior.r = insets.a();
            bottomPadding = initialPadding.d + behavior.r;
        }

        // In right-to-left layouts the initial paddings read for the left and right sides swap.
        if (paddingLeftSystemWindowInsets) {
            leftPadding = (isRtl ? initialPadding.c : initialPadding.a) + insets.b();
        }

        if (paddingRightSystemWindowInsets) {
            rightPadding = (isRtl ? initialPadding.a : initialPadding.c) + insets.c();
        }

        // Top padding is kept as is; the top inset is stored in behavior.l instead.
        v.setPadding(leftPadding, v.getPaddingTop(), rightPadding, bottomPadding);

        if (handleTopInset) {
            behavior.l = insets.a.f().d;
        }

        // Called only when a stored inset value may have changed.
        if (behavior.n || handleTopInset) {
            behavior.N(false);
        }

        // Returned unchanged, so the insets still reach the children.
        return insets;
    }
}
