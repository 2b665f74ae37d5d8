package app.animation;

import java.util.List;

import animator.ColorKeyframeAnimation;
import animator.DefaultKeyframeAnimation;
import animator.KeyframeAnimation;
import animator.RotationKeyframeAnimation;
import animator.ScalarKeyframeAnimation;

/**
 * Uses raw types, so the keyframe element type is not checked at compile time.
 */
public class IntKeyframeValue extends KeyframeValue {
    public final int type;

    public IntKeyframeValue(List list, int type) {
        super(list);
        this.type = type;
    }

    @Override
    public KeyframeAnimation createAnimation() {
        // type picks the animation: 0 scalar, 1 rotation, 2 color; any other value falls back to
        // the default animation.
        switch (type) {
            case 0:
                return new ScalarKeyframeAnimation(keyframes);

            case 1:
                return new RotationKeyframeAnimation(keyframes);

            case 2:
                return new ColorKeyframeAnimation(keyframes);

            default:
                return createDefaultAnimation();
        }
    }

    public DefaultKeyframeAnimation createDefaultAnimation() {
        return new DefaultKeyframeAnimation(keyframes);
    }
}
