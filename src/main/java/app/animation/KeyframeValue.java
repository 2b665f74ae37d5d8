/*
 * Base for keyframed values: holds one final keyframe list, returns it, decides whether it is
 * static and renders it as text, leaving createAnimation to subclasses.
 */
package app.animation;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public abstract class KeyframeValue<V, O> implements AnimatableValue<V, O> {
    /**
     * Stored as given, with no copy or null check; a null list makes isStatic and toString throw.
     */
    public final List<Keyframe<V>> keyframes;

    public KeyframeValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // No keyframes, or exactly one that is itself static, counts as static; two equal
        // keyframes still count as animated.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list yields an empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
