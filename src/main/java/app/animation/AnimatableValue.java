package app.animation;

import java.util.List;

import animation.keyframe.Keyframe;
import animator.KeyframeAnimation;

/**
 * Holds keyframes and builds a fresh KeyframeAnimation from them on each createAnimation call.
 */
public interface AnimatableValue<K, A> {
    KeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
