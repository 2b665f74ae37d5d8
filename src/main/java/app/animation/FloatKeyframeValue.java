/*
 * Float-valued keyframe list that builds a Lottie float animation over the keyframes held by the
 * base class.
 */
package app.animation;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class FloatKeyframeValue extends KeyframeValue<Float, Float> {
    public FloatKeyframeValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        // Each call builds a new animation instance over the stored list.
        return new FloatKeyframeAnimation(keyframes);
    }
}
