/*
 * Immutable holder for a set of animated transform properties, each typed by the keyframe wrapper
 * that builds its animation, together with a CacheHelper anchor. Every field is public and final
 * and is set once by the full constructor; the no-argument constructor leaves all of them null, so
 * readers must null-check before use.
 */
package app.animation;

import android.graphics.PointF;

import app.fetch.CacheHelper;

import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

public class ShapeTransform implements ContentModel {
    public final CacheHelper anchor;
    /**
     * The only field typed by the interface, so it can hold a SplitPointValue with separate x and
     * y tracks as well as a single keyframe list.
     */
    public final AnimatableValue<PointF, PointF> position;
    public final PathKeyframeValue rotation;
    public final FloatKeyframeValue scale;
    public final IntKeyframeValue skew;
    public final FloatKeyframeValue skewAngle;
    public final FloatKeyframeValue skewAxis;
    public final FloatKeyframeValue opacity;
    public final FloatKeyframeValue startOpacity;

    public ShapeTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Each argument is stored as given, with no null check.
     */
    public ShapeTransform(CacheHelper anchor, AnimatableValue<PointF, PointF> position, PathKeyframeValue rotation,
            FloatKeyframeValue scale, IntKeyframeValue skew, FloatKeyframeValue skewAngle, FloatKeyframeValue skewAxis,
            FloatKeyframeValue opacity, FloatKeyframeValue startOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.skewAxis = skewAxis;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
