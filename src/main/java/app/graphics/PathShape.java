/*
 * Shared static helpers plus a plain edge treatment. The null and state checks build an exception,
 * cut this class's own frames from its trace with trimStackTrace and throw, so the trace begins at
 * the calling code; nullParameterMessage adds a method name taken from the current stack. Color
 * helpers turn a packed ARGB int into RGB, hex, HSV, HSL and CMYK text and pick black or white for
 * contrast. Binary searches, buffer-size rounding and empty arrays round out the utilities, and
 * getEdgePath draws the straight edge that CornerShape overrides.
 */
package app.graphics;

import android.graphics.Color;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

import chameleon.app.R;

import kotlin.Unit;
import kotlin.math.MathKt;

import kotlin.UninitializedPropertyAccessException;

import java.util.ArrayList;

public class PathShape extends EdgeTreatment {
    /**
     * Android attribute id arrays; nameAttrs and nameAttrs2 are separate arrays holding the same
     * single id.
     */
    public static final int[] nameAttrs = {android.R.attr.name};
    public static final int[] nameAttrs2 = {android.R.attr.name};
    public static final int[] navHostAttrs = {R.attr.defaultNavHost};
    public static final int[] fadeAttrs = {android.R.attr.dither, android.R.attr.visible,
            android.R.attr.variablePadding, android.R.attr.constantSize,
            android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
    public static final int[] idDrawableAttrs = {android.R.attr.id, android.R.attr.drawable};
    public static final int[] transitionAttrs = {android.R.attr.drawable, android.R.attr.toId,
            android.R.attr.fromId, android.R.attr.reversible};
    /**
     * Zero-length arrays kept for reuse; having no elements, they cannot be altered.
     */
    public static final int[] emptyIntArray = new int[0];
    public static final long[] emptyLongArray = new long[0];
    public static final Object[] emptyObjectArray = new Object[0];

    /**
     * Throws IllegalStateException with the given name in its message. The exception is built in
     * this class, so trimming drops this frame and the trace starts at the caller.
     */
    public static void requireNotNullState(Object arg, String lateinitVarName) {
        if (arg == null) {
            IllegalStateException exception =
                    new IllegalStateException(lateinitVarName + " must not be null");
            trimStackTrace(exception, PathShape.class.getName());
            throw exception;
        }
    }

    public static void requireNonNullSimple(Object param) {
        if (param == null) {
            NullPointerException exception = new NullPointerException();
            trimStackTrace(exception, PathShape.class.getName());
            throw exception;
        }
    }

    /**
     * The message is the given text plus " must not be null"; hexString passes a String.format
     * result through it.
     */
    public static void requireNonNullWithMessage(Object param, String message) {
        if (param == null) {
            NullPointerException exception =
                    new NullPointerException(message + " must not be null");
            trimStackTrace(exception, PathShape.class.getName());
            throw exception;
        }
    }

    public static void requireNonNullParam(Object param, String paramName) {
        if (param == null) {
            NullPointerException exception = new NullPointerException(nullParameterMessage(paramName));
            trimStackTrace(exception, PathShape.class.getName());
            throw exception;
        }
    }

    /**
     * The same check as requireNonNullParam, but it raises IllegalArgumentException.
     */
    public static void requireNonNullArg(Object arg, String argName) {
        if (arg == null) {
            IllegalArgumentException exception =
                    new IllegalArgumentException(nullParameterMessage(argName));
            trimStackTrace(exception, PathShape.class.getName());
            throw exception;
        }
    }

    /**
     * Always throws and never returns normally.
     */
    public static void throwUninitialized(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        UninitializedPropertyAccessException lateinitException = new UninitializedPropertyAccessException(message);
        trimStackTrace(lateinitException, PathShape.class.getName());
        throw lateinitException;
    }

    /**
     * Expects exactly three values, with the hue in degrees.
     */
    public static final float[] hsvToHsl(float[] hsv) {
        if (hsv.length != 3) {
            throw new IllegalArgumentException(
                    "HSVToHSL - HSV array must contain 3 Float values");
        }
        // Hue must lie in 0..360, saturation and value in 0..1.
        ArrayList<Object> checked = new ArrayList<>(hsv.length);
        for (int index = 0; index < hsv.length; index++) {
            float value = hsv[index];
            // && binds tighter than ||, so any of three cases fails: the value is negative, the
            // hue is above 360, or the saturation or value is above 1.
            if (value < 0.0F || index == 0 && value > 360.0F || index > 0 && value > 1.0F) {
                throw new IllegalArgumentException(
                        "HSVToHSL - HSV array values out of range");
            }
            checked.add(Unit.INSTANCE);
        }

        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];
        float two = 2;
        // Lightness is L = V(2 − S)/2; for example, S = 0.5 and V = 0.8 give L = 1.5 · 0.8 / 2 =
        // 0.6.
        float l = (two - s) * v / two;
        float saturation;
        // L = 0 keeps the input saturation and L = 1 sets it to 0, so neither reaches the formula
        // below, whose divisor would be zero.
        if (l == 0.0F) {
            saturation = s;
        } else if (l == 1.0F) {
            saturation = 0.0F;
        } else {
            // S·V is divided by 2L below half lightness and by 2 − 2L otherwise; continuing the
            // example, 0.5 · 0.8 = 0.4 and L = 0.6 give 0.4 / 0.8 = 0.5.
            saturation = s * v / (l < 0.5 ? two * l : two - l * two);
        }
        // The hue passes through unchanged.
        return new float[]{h, saturation, l};
    }

    /**
     * Two nulls are equal; otherwise the result comes from a.equals(b).
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        boolean result = true;
        if (a == null) {
            if (b != null) {
                result = false;
            }

            return result;
        } else {
            return a.equals(b);
        }
    }

    /**
     * Searches the first size entries, which must be sorted ascending, and returns a matching
     * index or ~insertionPoint when the value is absent; for example, 5 in {1, 3, 7} ends with lo
     * = 2 and returns ~2 = −3.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // + binds tighter than >>>, so this is (lo + hi) >>> 1; the unsigned shift keeps the
            // midpoint right even if lo + hi overflows.
            int mid = lo + hi >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else {
                // At this point midVal ≥ value, so midVal ≤ value means equal; with duplicates,
                // the first equal entry probed is returned.
                if (midVal <= value) {
                    return mid;
                }

                hi = mid - 1;
            }
        }

        // ~lo is negative for every lo ≥ 0, which keeps misses apart from hits; ~result recovers
        // the insertion point.
        return ~lo;
    }

    /**
     * The same search over a long array.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            int mid = lo + hi >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }

                hi = mid - 1;
            }
        }

        return ~lo;
    }

    public static final String cmykString(int color) {
        int[] rgb = new int[]{Color.red(color), Color.green(color),
                Color.blue(color)};
        int red = rgb[0];
        int green = rgb[1];
        int blue = rgb[2];
        // Pure black is handled first because it would make d zero below.
        if (red == 0 && green == 0 && blue == 0) {
            return "0%, 0%, 0%, 100%";
        }

        // Channels are inverted, so k is 255 minus the brightest channel and d equals that
        // brightest channel.
        float r = 255.0F - (float) red;
        float g = 255.0F - (float) green;
        float b = 255.0F - (float) blue;
        float k = Math.min(r, Math.min(g, b));
        float d = 255.0F - k;
        // For example, 0xFF8000 (255, 128, 0) gives r = 0, g = 127, b = 255, k = 0 and d = 255, so
        // the text is 0%, 50%, 100%, 0%.
        return MathKt.roundToInt((r - k) / d * (float) 100)
                + "%, "
                + MathKt.roundToInt((g - k) / d * (float) 100)
                + "%, "
                + MathKt.roundToInt((b - k) / d * (float) 100)
                + "%, "
                + MathKt.roundToInt(k / (float) 255 * (float) 100)
                + '%';
    }

    /**
     * Formats as "h°, s%, l%", with each part rounded to a whole number; hsvString below does the
     * same using value in place of lightness.
     */
    public static final String hsvToHslString(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float[] hsl = hsvToHsl(hsv);
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];
        StringBuilder sb = new StringBuilder();
        sb.append(MathKt.roundToInt(h));
        sb.append("\u00b0, ");
        sb.append(MathKt.roundToInt((float) 100 * s));
        sb.append("%, ");
        sb.append(MathKt.roundToInt((float) 100 * l));
        sb.append('%');
        return sb.toString();
    }

    public static final String hsvString(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];
        StringBuilder sb = new StringBuilder();
        sb.append(MathKt.roundToInt(h));
        sb.append("\u00b0, ");
        sb.append(MathKt.roundToInt((float) 100 * s));
        sb.append("%, ");
        sb.append(MathKt.roundToInt((float) 100 * v));
        sb.append('%');
        return sb.toString();
    }

    public static final String hexString(int color) {
        // Masking drops alpha, so 0x80FF8000 gives "#FF8000", and %06X pads with leading zeros, so
        // 0xFF0000FF gives "#0000FF".
        String hex = String.format("#%06X", color & 0xFFFFFF);
        requireNonNullWithMessage(hex, "format(format, *args)");
        return hex;
    }

    /**
     * Alpha is left out; 0xFF102030 gives "16, 32, 48".
     */
    public static final String rgbString(int color) {
        StringBuilder sb = new StringBuilder();
        sb.append(Color.red(color));
        sb.append(", ");
        sb.append(Color.green(color));
        sb.append(", ");
        sb.append(Color.blue(color));
        return sb.toString();
    }

    public static String nullParameterMessage(String paramName) {
        // Takes the frame at a fixed depth of 4 in the current stack, so which method gets named
        // depends on how many frames lie above this call; adding or removing a wrapper shifts it.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." +
                caller.getMethodName() + ", parameter " + paramName;
    }

    /**
     * Gives the same result as equalsNullSafe, except that a reference-equal pair returns true
     * without calling equals.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * True only for CornerShape instances; this base edge gives false.
     */
    public boolean isCorner() {
        return (this instanceof CornerShape);
    }

    /** Returns black or white, whichever contrasts better with the given color. */
    public static final int contrastingColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The weights 0.299, 0.587 and 0.114 give luminance, and contrast is 1 − luminance/255, so
        // bright colors get black; pure yellow gives 225.9 / 255 ≈ 0.886, a contrast of about
        // 0.11, and therefore black.
        double contrast = 1.0 - ((0.114 * blue + (0.587 * green + 0.299 * red)) / 255);
        return contrast < 0.5 ? Color.BLACK : Color.WHITE;
    }

    /**
     * Default straight edge: a single line from the current point to (endX, 0), ignoring centerX
     * and insideAngle.
     */
    public void getEdgePath(float endX, float centerX, float insideAngle, ShapePath path) {
        path.lineTo(endX, 0.0F);
    }

    /**
     * Returns the smallest 2^n − 12, with n from 4 to 31, that holds bytes; for example, 100
     * passes 4, 20 and 52 and returns 116 (128 − 12), while zero or negative input returns 4.
     */
    public static int roundUpToBufferSize(int bytes) {
        int option = 4;
        while (option < Integer.SIZE) {
            // At n = 31, 1 << 31 is Integer.MIN_VALUE and subtracting 12 wraps to 2147483636,
            // which is still 2^31 − 12.
            final int value = (1 << option) - 12;
            if (bytes <= value) {
                return value;
            }
            option += 1;
        }
        // Only byte counts above 2147483636 get here, and they come back unchanged.
        return bytes;
    }

    public static int roundUpToBufferSizeInts(int size) {
        // Converts to bytes and back, so 10 ints become 40 bytes, then 52, then 13 ints; 4 * size
        // fits in an int only below 2^29.
        return roundUpToBufferSize(4 * size) / 4;
    }

    public static int roundUpToBufferSizeLongs(int size) {
        // For example, 8 longs become 64 bytes, which round to 116, and integer division gives 14
        // longs.
        return roundUpToBufferSize(8 * size) / 8;
    }

    /**
     * Drops every frame up to and including the last one from exceptionClassName, so the trace
     * starts just after it; with no match, lastIntrinsic stays −1 and nothing is removed.
     */
    public static Throwable trimStackTrace(Throwable th, String exceptionClassName) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        int size = stackTrace.length;
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (exceptionClassName.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        // For example, 6 frames with the last match at index 1 keep frames 2 to 5, a length of 4.
        StackTraceElement[] trimmedStackTrace = new StackTraceElement[size - (lastIntrinsic + 1)];
        System.arraycopy(stackTrace, lastIntrinsic + 1, trimmedStackTrace, 0, trimmedStackTrace.length);
        th.setStackTrace(trimmedStackTrace);
        return th;
    }

    public static String concatObject(String header, Object obj) {
        // String concatenation turns a null obj into "null".
        return header + obj;
    }

}
