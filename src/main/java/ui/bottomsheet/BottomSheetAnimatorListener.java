package ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, otherwise this cast throws ClassCastException.
        float value = (float) animation.getAnimatedValue();
        // Updates are dropped while behavior.i is null.
        if (behavior.i != null) {
            behavior.i.r(value);
        }
    }
}
