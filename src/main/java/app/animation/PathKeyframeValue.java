package app.animation;

import java.util.List;

import animator.DimensionKeyframeAnimation;
import animator.KeyframeAnimation;
import animator.ShapeKeyframeAnimation;

public class PathKeyframeValue extends KeyframeValue {
    public final int type;

    public PathKeyframeValue(List list, int type) {
        super(list);
        this.type = type;
    }

    @Override
    public KeyframeAnimation createAnimation() {
        // Types 0 and 1 both build a DimensionKeyframeAnimation and pass the type on; any other
        // type gives a shape animation.
        switch (type) {
            case 0:
                return new DimensionKeyframeAnimation(keyframes, 0);

            case 1:
                return new DimensionKeyframeAnimation(keyframes, 1);

            default:
                return new ShapeKeyframeAnimation(keyframes);
        }
    }
}
