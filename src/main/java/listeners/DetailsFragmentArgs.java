/*
 * Reads the details screen's one required int argument out of a navigation Bundle and keeps it in
 * an immutable holder.
 */
package listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the details screen: the color to show, required.
 */
public final class DetailsFragmentArgs implements NavArgs {
    public final int color;

    public DetailsFragmentArgs(int color) {
        this.color = color;
    }

    public static DetailsFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(DetailsFragmentArgs.class.getClassLoader());
        // getInt on its own returns 0 for an absent key, so this check is what tells a missing
        // color apart from a color value of 0.
        if (!bundle.containsKey("color")) {
            throw new IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue");
        }
        return new DetailsFragmentArgs(bundle.getInt("color"));
    }
}
