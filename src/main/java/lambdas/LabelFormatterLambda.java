/*
 * Formats slider values as whole percentages through one shared instance that holds no state.
 */
package lambdas;

import com.google.android.material.slider.LabelFormatter;

/**
 * Labels the brightness slider's 0 to 1 value as a percentage, e.g. 0.5 as "50%".
 */
public final class LabelFormatterLambda implements LabelFormatter {
    public static final LabelFormatterLambda INSTANCE = new LabelFormatterLambda();

    @Override
    public String getFormattedValue(float value) {
        // Math.round on the scaled float rounds half up to an int, so 0.456 becomes 45.6, then 46,
        // then "46%".
        return Math.round(value * 100) + "%";
    }
}
