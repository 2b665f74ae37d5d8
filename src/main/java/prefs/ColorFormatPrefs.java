/*
 * Lists the color-format codes and maps a code to its zero-based index.
 */
package prefs;

/**
 * The color formats as the app stores them: 1 HEX, 2 RGB, 3 HSV, 4 HSL, 5 CMYK, and 0 for none.
 * MMKV keeps the format's index under "chameleon_color_format".
 */
public final class ColorFormatPrefs {
    private ColorFormatPrefs() {}

    // Every format, in index order.
    public static int[] values() {
        // Returns a new array on every call, so callers may change it freely.
        return new int[] {1, 2, 3, 4, 5};
    }

    // The index of a format: HEX 0, RGB 1, HSV 2, HSL 3, CMYK 4. The unset value 0 has none.
    public static int ordinalOf(int format) {
        if (format == 0) {
            // The unset code fails at once here rather than yielding index -1.
            throw new NullPointerException("color format is not set");
        }
        return format - 1;
    }
}
