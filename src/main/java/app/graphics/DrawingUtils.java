/*
 * Static helpers: a zero check that throws a NullPointerException naming a caller, a mapping from
 * a one-based join code to a Paint.Join, small string builders, and a message carrying an XML
 * parser's position. The zero check borrows PathShape's message and stack-trimming helpers.
 */
package app.graphics;

import android.graphics.Paint;

import org.xmlpull.v1.XmlPullParser;

public final class DrawingUtils {
    /**
     * Treats 0 as missing. The exception is created here, so its trace holds no PathShape frame
     * and trimStackTrace removes nothing from it.
     */
    public static void requireNonZero(int value, String message) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException(PathShape.nullParameterMessage(message));
            PathShape.trimStackTrace(exception, PathShape.class.getName());
            throw exception;
        }
    }

    public static Paint.Join toPaintJoin(int strokeJoinStyle) {
        Paint.Join lineJoin = null;
        // Codes are one-based: 1 miter, 2 round, 3 bevel; any other code, 0 included, gives null.
        switch (strokeJoinStyle - 1) {
            case 0:
                lineJoin = Paint.Join.MITER;
                break;

            case 1:
                lineJoin = Paint.Join.ROUND;
                break;

            case 2:
                lineJoin = Paint.Join.BEVEL;
                break;

            default:
        }
        return lineJoin;
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder concatToBuilder3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static int[] newIntArray() {
        // Each call returns a new array, so callers may change it freely.
        return new int[]{1, 2, 3};
    }

    /**
     * Puts the parser's position description before msg and also leaves the combined text in sb.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String msg) {
        sb.append(parser.getPositionDescription());
        sb.append(msg);
        return sb.toString();
    }
}
