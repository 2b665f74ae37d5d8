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
        // material 1.4.0 keeps the sheet's MaterialShapeDrawable private, with no public getter, so
        // the value cannot be handed on to its setInterpolation from here.
    }
}
