/*
 * Describes one segment of an animated value: a start and an end value, the frame span between
 * them, and the interpolators that shape the change. getStartProgress and getEndProgress turn
 * those frames into fractions of the composition's length. Each result is computed once and then
 * cached. containsProgress uses the two fractions to decide whether a progress value falls inside
 * this segment. isStatic reports a keyframe that has no interpolator. When composition is null, as
 * with the single-value constructor, the segment spans progress 0 to 1.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * A single keyframe of an animation.
 *
 * @param <T> The type of the value being animated.
 */
public class Keyframe<T> {
  public final LottieComposition composition;
  public final T startValue;
  /**
   * Unlike startValue, this field is not final, so it can be replaced after construction.
   */
  public T endValue;
  public final Interpolator interpolator;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;

  public final float startFrame;
  /**
   * This is a boxed Float so that it can be null. When it is null, getEndProgress treats the
   * keyframe as running to progress 1.
   */
  public Float endFrame;

  public float startProgress = -3.9876458E06F;
  public float endProgress = -3.9876458E06F;

  public int startFrameCache = 784923401;
  public int endFrameCache = 784923401;
  /**
   * Float.MIN_VALUE marks a progress that has not been computed yet. The getters fill these fields
   * on their first call and return the stored value after that.
   */
  public float startProgressCache = Float.MIN_VALUE;
  public float endProgressCache = Float.MIN_VALUE;
  public PointF startPoint = null;
  public PointF endPoint = null;

  public Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator interpolator,
      float startFrame,
      Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Used when x and y change with separate interpolators. interpolator stays null, so isStatic is
   * false only if at least one axis interpolator is non-null.
   */
  public Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator xInterpolator,
      Interpolator yInterpolator,
      float startFrame,
      Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Accepts all three interpolators. isStatic is true only if every one of them is null.
   */
  public Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator interpolator,
      Interpolator xInterpolator,
      Interpolator yInterpolator,
      float startFrame,
      Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /** Constructor for immutable values */
  public Keyframe(T value) {
    // With no composition, getStartProgress returns 0 and getEndProgress returns 1, so this
    // keyframe covers the whole progress range.
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    // These frames make the span as wide as a float allows. The progress getters never read them
    // here, because composition is null.
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.valueOf(Float.MAX_VALUE);
  }

  public boolean isStatic() {
    // A keyframe built with no interpolator of any kind counts as static.
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public boolean containsProgress(float progress) {
    // The range is half open. A progress equal to the end belongs to the next keyframe, not to
    // this one.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgressCache == Float.MIN_VALUE) {
      // Example: with a composition from frame 10 lasting 60 frames, a startFrame of 30 gives
      // (30 - 10) / 60 ≈ 0.333.
      startProgressCache = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }

    return startProgressCache;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    // The cached end depends on getStartProgress, so computing it also fills the start cache.
    if (endProgressCache == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgressCache = 1f;
      } else {
        final float startProgress = getStartProgress();
        // Example: with the composition above, startFrame 30 and endFrame 45 give 0.333 + (45 -
        // 30) / 60 = 0.333 + 0.25 ≈ 0.583.
        final float endProgressFromDuration =
            (endFrame - startFrame) / composition.getDurationFrames();
        endProgressCache = startProgress + endProgressFromDuration;
      }
    }

    return endProgressCache;
  }

  @Override
  public String toString() {
    return "Keyframe{"
        + "startValue="
        + startValue
        + ", endValue="
        + endValue
        + ", startFrame="
        + startFrame
        + ", endFrame="
        + endFrame
        + ", interpolator="
        + interpolator
        + '}';
  }
}
