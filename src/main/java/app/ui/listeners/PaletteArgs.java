/*
 * Navigation arguments that carry an int array of palette colors under the "paletteColors" key.
 * fromBundle throws IllegalArgumentException when the key is absent or maps to null, so a built
 * instance always holds a non-null array.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.Objects;

public final class PaletteArgs implements NavArgs {
    public final int[] paletteColors;

    public PaletteArgs(int[] paletteColors) {
        this.paletteColors = paletteColors;
    }

    public static final PaletteArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle unparcels with this class's
        // loader.
        bundle.setClassLoader(PaletteArgs.class.getClassLoader());
        if (!bundle.containsKey("paletteColors")) {
            throw new IllegalArgumentException("Required argument \"paletteColors\" is missing and does not have an android:defaultValue");
        }
        int[] intArray = bundle.getIntArray("paletteColors");
        if (intArray == null) {
            throw new IllegalArgumentException("Argument \"paletteColors\" is marked as non-null but was passed a null value.");
        }
        return new PaletteArgs(intArray);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaletteArgs)) {
            return false;
        }
        return Objects.equals(this.paletteColors, ((PaletteArgs) obj).paletteColors);
    }

    public final int hashCode() {
        // The hash depends on the array's contents. An empty array hashes to 1.
        return Arrays.hashCode(this.paletteColors);
    }

    public final String toString() {
        return new StringBuilder("BottomSheetFragmentArgs(paletteColors=").append(Arrays.toString(this.paletteColors)).append(')').toString();
    }
}
