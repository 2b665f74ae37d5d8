/*
 * Raw-typed keyframe value whose type code, set once at construction, picks a scale, point or
 * shape Lottie animation to build over the inherited keyframes.
 */
package app.animation;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

public class PathKeyframeValue extends KeyframeValue {
    /**
     * Because of the default branch, every code other than 0 and 1, negatives included, produces a
     * shape animation.
     */
    public final int type;

    /**
     * The raw list is not checked against the animation kind that type selects.
     */
    public PathKeyframeValue(List list, int type) {
        super(list);
        this.type = type;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        // Type 0 builds a scale animation and 1 a point animation; any other
        // type gives a shape animation.
        switch (type) {
            case 0:
                return new ScaleKeyframeAnimation(keyframes);

            case 1:
                return new PointKeyframeAnimation(keyframes);

            default:
                return new ShapeKeyframeAnimation(keyframes);
        }
    }
}
