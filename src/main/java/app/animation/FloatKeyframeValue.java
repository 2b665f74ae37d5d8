package app.animation;

import java.util.List;

import animation.keyframe.Keyframe;
import animator.FloatKeyframeAnimation;
import animator.KeyframeAnimation;

/**
 * Float keyframes; each createAnimation call wraps the same list in a new FloatKeyframeAnimation.
 */
public class FloatKeyframeValue extends KeyframeValue<Float, Float> {
    public FloatKeyframeValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
