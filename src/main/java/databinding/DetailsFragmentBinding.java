/*
 * Holds the layout's root and every view with an id in final fields, all handed in by one
 * constructor. Nothing is looked up or checked here, so each field is only as right as the
 * argument order. getRoot returns the same object as the root field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chameleon.app.ui.components.ColorPalette;

/**
 * View binding for fragment_details: the root and each view with an id.
 */
public final class DetailsFragmentBinding {
    public final ConstraintLayout root;
    public final ColorPalette analogousColorsPalette;
    public final TextView analogousLabel;
    /**
     * The cmyk, hex, hsl, hsv and rgb codes each have separate Label and Value TextViews, which
     * are set one by one.
     */
    public final TextView cmykLabel;
    public final TextView cmykValue;
    public final View colorPreview;
    public final ColorPalette complementaryColorsPalette;
    public final TextView complementaryLabel;
    /**
     * The protanomaly, deuteranomaly and tritanomaly palettes, like colorPreview and header, are
     * typed as plain View. ColorPalette methods on them need a cast, which fails if the layout
     * holds another view type.
     */
    public final View deuteranomalyColorsPalette;
    public final TextView deuteranomalyLabel;
    public final ImageView divisor1;
    public final ImageView favoriteIndicator;
    public final View header;
    public final TextView hexLabel;
    public final TextView hexValue;
    public final TextView hslLabel;
    public final TextView hslValue;
    public final TextView hsvLabel;
    public final TextView hsvValue;
    public final ImageView navigateBackArrow;
    public final View protanomalyColorsPalette;
    public final TextView protanomalyLabel;
    public final TextView rgbLabel;
    public final TextView rgbValue;
    public final ScrollView scrollView;
    /**
     * Every ColorPalette field has a Label TextView with the same prefix, from analogous through
     * triadic.
     */
    public final ColorPalette shadesColorsPalette;
    public final TextView shadesLabel;
    public final ColorPalette splitComplementaryColorsPalette;
    public final TextView splitComplementaryLabel;
    public final ColorPalette squareColorsPalette;
    public final TextView squareLabel;
    public final ColorPalette tetradicColorsPalette;
    public final TextView tetradicLabel;
    public final ColorPalette tintsColorsPalette;
    public final TextView tintsLabel;
    public final ColorPalette triadicColorsPalette;
    public final TextView triadicLabel;
    public final View tritanomalyColorsPalette;
    public final TextView tritanomalyLabel;

    /**
     * After root come 38 positional parameters in alphabetical order of id, and most share a type
     * with a neighbour, so a call with two arguments swapped compiles and binds the wrong view. A
     * new view goes at its alphabetical place in the fields, the parameters and the assignments
     * alike.
     */
    public DetailsFragmentBinding(ConstraintLayout root, ColorPalette analogousColorsPalette,
            TextView analogousLabel, TextView cmykLabel, TextView cmykValue, View colorPreview,
            ColorPalette complementaryColorsPalette, TextView complementaryLabel,
            View deuteranomalyColorsPalette, TextView deuteranomalyLabel, ImageView divisor1,
            ImageView favoriteIndicator, View header, TextView hexLabel, TextView hexValue,
            TextView hslLabel, TextView hslValue, TextView hsvLabel, TextView hsvValue,
            ImageView navigateBackArrow, View protanomalyColorsPalette, TextView protanomalyLabel,
            TextView rgbLabel, TextView rgbValue, ScrollView scrollView, ColorPalette shadesColorsPalette,
            TextView shadesLabel, ColorPalette splitComplementaryColorsPalette,
            TextView splitComplementaryLabel, ColorPalette squareColorsPalette, TextView squareLabel,
            ColorPalette tetradicColorsPalette, TextView tetradicLabel, ColorPalette tintsColorsPalette,
            TextView tintsLabel, ColorPalette triadicColorsPalette, TextView triadicLabel,
            View tritanomalyColorsPalette, TextView tritanomalyLabel) {
        this.root = root;
        this.analogousColorsPalette = analogousColorsPalette;
        this.analogousLabel = analogousLabel;
        this.cmykLabel = cmykLabel;
        this.cmykValue = cmykValue;
        this.colorPreview = colorPreview;
        this.complementaryColorsPalette = complementaryColorsPalette;
        this.complementaryLabel = complementaryLabel;
        this.deuteranomalyColorsPalette = deuteranomalyColorsPalette;
        this.deuteranomalyLabel = deuteranomalyLabel;
        this.divisor1 = divisor1;
        this.favoriteIndicator = favoriteIndicator;
        this.header = header;
        this.hexLabel = hexLabel;
        this.hexValue = hexValue;
        this.hslLabel = hslLabel;
        this.hslValue = hslValue;
        this.hsvLabel = hsvLabel;
        this.hsvValue = hsvValue;
        this.navigateBackArrow = navigateBackArrow;
        this.protanomalyColorsPalette = protanomalyColorsPalette;
        this.protanomalyLabel = protanomalyLabel;
        this.rgbLabel = rgbLabel;
        this.rgbValue = rgbValue;
        this.scrollView = scrollView;
        this.shadesColorsPalette = shadesColorsPalette;
        this.shadesLabel = shadesLabel;
        this.splitComplementaryColorsPalette = splitComplementaryColorsPalette;
        this.splitComplementaryLabel = splitComplementaryLabel;
        this.squareColorsPalette = squareColorsPalette;
        this.squareLabel = squareLabel;
        this.tetradicColorsPalette = tetradicColorsPalette;
        this.tetradicLabel = tetradicLabel;
        this.tintsColorsPalette = tintsColorsPalette;
        this.tintsLabel = tintsLabel;
        this.triadicColorsPalette = triadicColorsPalette;
        this.triadicLabel = triadicLabel;
        this.tritanomalyColorsPalette = tritanomalyColorsPalette;
        this.tritanomalyLabel = tritanomalyLabel;
    }

    /**
     * Returns the root field itself, so either can be used where the layout's top view is needed.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
