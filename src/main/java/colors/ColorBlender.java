/*
 * Converts the color's channels to linear light and multiplies them by the chosen 3x3 matrix. It
 * then moves each channel from its own value toward the simulated one by amount/10 and converts
 * back to 8-bit sRGB, keeping alpha.
 */
package colors;

import android.graphics.Color;

/**
 * Simulates how a color looks with a color vision deficiency: type 1 protanomaly, 2 deuteranomaly,
 * 3 tritanomaly. Uses the Machado, Oliveira and Fernandes (2009) model in linear RGB; amount is
 * the severity in tenths, so 10 is the full deficiency.
 */
public final class ColorBlender {
    // The model's matrices at full severity, row-major.
    private static final float[] PROTANOMALY = {
            0.152286f, 1.052583f, -0.204868f,
            0.114503f, 0.786281f, 0.099216f,
            -0.003882f, -0.048116f, 1.051998f};
    private static final float[] DEUTERANOMALY = {
            0.367322f, 0.860646f, -0.227968f,
            0.280085f, 0.672501f, 0.047413f,
            -0.011820f, 0.042940f, 0.968881f};
    private static final float[] TRITANOMALY = {
            1.255528f, -0.076749f, -0.178779f,
            -0.078411f, 0.930809f, 0.147602f,
            0.004733f, 0.691367f, 0.303900f};

    public int shade(int color, int type, int amount) {
        // Any type other than 1 or 2, including 0, uses the tritanomaly matrix.
        float[] matrix = type == 1 ? PROTANOMALY : type == 2 ? DEUTERANOMALY : TRITANOMALY;
        // amount 0 returns the color up to rounding. Above 10 the step overshoots, and toSrgb
        // clamps the result.
        float severity = amount / 10f;
        float[] rgb = {toLinear(Color.red(color)), toLinear(Color.green(color)), toLinear(Color.blue(color))};
        int[] result = new int[3];
        for (int row = 0; row < 3; row++) {
            // Each row sums to about 1, so white stays white: for protanomaly row 0, 0.152286 +
            // 1.052583 - 0.204868 ≈ 1.0, and red 255 stays 255.
            float simulated = matrix[row * 3] * rgb[0] + matrix[row * 3 + 1] * rgb[1] + matrix[row * 3 + 2] * rgb[2];
            // Below full severity the result lies between the color and the full simulation.
            result[row] = toSrgb(rgb[row] + (simulated - rgb[row]) * severity);
        }
        return Color.argb(Color.alpha(color), result[0], result[1], result[2]);
    }

    private static float toLinear(int channel) {
        float c = channel / 255f;
        return c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    private static int toSrgb(float linear) {
        // The matrices can give values below 0 or above 1, so the channel is clamped first.
        float c = Math.max(0f, Math.min(1f, linear));
        float s = c <= 0.0031308f ? c * 12.92f : 1.055f * (float) Math.pow(c, 1 / 2.4f) - 0.055f;
        return Math.round(s * 255);
    }
}
