/*
 * Adds one angle helper to the shared view helpers.
 */
package utils;

import views.ViewUtils;

/**
 * The view helpers of ViewUtils, plus angle wrapping for the hue steps of the details screen.
 */
public final class Utils extends ViewUtils {
    // Wraps degrees into [0, range), negative inputs included: -30 gives 330 for a range of 360.
    public static float wrapDegrees(float degrees, int range) {
        // Java's % keeps the sign of the dividend, which is why range is added before the second
        // %. A value of 390 gives 30, and a range of 0 gives NaN.
        return ((degrees % range) + range) % range;
    }
}
