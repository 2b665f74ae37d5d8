/*
 * Animates a point from two independent float keyframe tracks, one per axis, which it joins into a
 * Lottie split-dimension animation. With no keyframe list of its own, it answers only for the
 * animation and the static flag.
 */
package app.animation;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public class SplitPointValue implements AnimatableValue<PointF, PointF> {
    public final FloatKeyframeValue xAnimatable;
    public final FloatKeyframeValue yAnimatable;

    public SplitPointValue(FloatKeyframeValue xAnimatable, FloatKeyframeValue yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Builds fresh x and y animations on each call; both tracks must be non-null, since the
        // constructor does not check.
        return new SplitDimensionPathKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // No combined list exists; read xAnimatable and yAnimatable instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // One moving axis is enough to make the point animated.
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
