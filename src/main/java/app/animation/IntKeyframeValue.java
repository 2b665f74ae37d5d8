/*
 * Raw-typed keyframe value whose integer type code, fixed at construction, chooses which Lottie
 * animation class to build over the inherited keyframes; the same list feeds whichever class is
 * chosen.
 */
package app.animation;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

public class IntKeyframeValue extends KeyframeValue {
    /**
     * Final and read only in createAnimation, so one instance always builds the same kind of
     * animation.
     */
    public final int type;

    /**
     * The list is raw, so nothing here checks that its keyframes suit the animation kind that type
     * selects.
     */
    public IntKeyframeValue(List list, int type) {
        super(list);
        this.type = type;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        // type picks the animation: 0 integer, 1 gradient color, 2 color; any other value falls
        // back to the default text animation.
        switch (type) {
            case 0:
                return new IntegerKeyframeAnimation(keyframes);

            case 1:
                return new GradientColorKeyframeAnimation(keyframes);

            case 2:
                return new ColorKeyframeAnimation(keyframes);

            default:
                return createDefaultAnimation();
        }
    }

    /**
     * Also reached from createAnimation for every unmatched type, and callable directly whatever
     * type holds.
     */
    public TextKeyframeAnimation createDefaultAnimation() {
        return new TextKeyframeAnimation(keyframes);
    }
}
