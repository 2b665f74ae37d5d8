/*
 * Adjusts a bottom sheet view's padding when window insets arrive. The left, right and bottom
 * sides are padded only if the matching public flag is set, and each is measured from the view's
 * initial padding. The listener also records the latest insets in its own fields for other code to
 * read. The caller sets the flags before insets are applied.
 */
package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final boolean handleTopInset;
    public final BottomSheetBehavior behavior;
    /**
     * BottomSheetBehavior keeps these private in material 1.4.0, so the listener holds them: the
     * flags are set by its creator, the insets are read from here.
     */
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean handleTopInset) {
        this.behavior = behavior;
        this.handleTopInset = handleTopInset;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // insetTop is updated on every call, whatever the flags say.
        insetTop = insets.getSystemWindowInsetTop();
        boolean isRtl = ViewUtils.isLayoutRtl(v);
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();
        // When the flag is off, the bottom keeps the view's current padding, and insetBottom keeps
        // whatever value it held before.
        if (paddingBottomSystemWindowInsets) {
            insetBottom = insets.getSystemWindowInsetBottom();
            bottomPadding = initialPadding.bottom + insetBottom;
        }

        if (paddingLeftSystemWindowInsets) {
            // In right-to-left layouts the physical left side is the end. Example: initial start
            // 16 and end 8, RTL, left inset 24 gives 8 + 24 = 32.
            leftPadding = (isRtl ? initialPadding.end : initialPadding.start) + insets.getSystemWindowInsetLeft();
        }

        if (paddingRightSystemWindowInsets) {
            rightPadding = (isRtl ? initialPadding.start : initialPadding.end) + insets.getSystemWindowInsetRight();
        }

        // Top padding is kept as is; the top inset is stored in insetTop instead.
        v.setPadding(leftPadding, v.getPaddingTop(), rightPadding, bottomPadding);

        if (handleTopInset) {
            // The gesture inset is recorded only when handleTopInset is true; otherwise
            // gestureInsetBottom keeps its previous value.
            gestureInsetBottom = insets.getMandatorySystemGestureInsets().bottom;
        }

        // The insets are returned unchanged, without being consumed.
        return insets;
    }
}
