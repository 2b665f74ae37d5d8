/*
 * Maps an input fraction through evenly spaced sample values by straight-line interpolation
 * between neighbours. Any input at or below 0 returns exactly 0, and any input at or above 1
 * returns exactly 1, whatever the end samples hold.
 */
package app.ui.animation;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float x) {
        if (x >= 1.0f) return 1.0f;
        if (x <= 0.0f) return 0.0f;

        // Calculate corresponding segment
        final int index = Math.min((int) ((values.length - 1) * x), values.length - 2);

        // Interpolate between two values according to x
        final float interpolation = (x - index * step) / step;
        return (values[index + 1] - values[index]) * interpolation + values[index];
    }
}
