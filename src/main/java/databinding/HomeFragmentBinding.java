/*
 * Holds the home layout's root and its views with ids in final fields set once by the constructor.
 * getRoot returns rootView, which goes by a different field name than root in the other bindings.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chameleon.app.ui.components.ColorWheel;
import chameleon.app.ui.components.Picker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;

/**
 * View binding for fragment_home: the root and each view with an id.
 */
public final class HomeFragmentBinding {
    public final ConstraintLayout rootView;
    public final Slider brightnessSlider;
    public final FloatingActionButton colorFromHex;
    public final Picker colorPicker;
    /**
     * colorPreview is a plain View, so only View methods apply without a cast.
     */
    public final View colorPreview;
    public final ColorWheel colorWheel;
    public final MaterialButton createBtn;
    public final TextView sliderLabel;
    public final LinearLayout sliderWrapper;

    /**
     * After rootView come eight views in alphabetical order of id. colorPicker and colorWheel take
     * the Picker and ColorWheel component types, so the caller must supply views of those types.
     */
    public HomeFragmentBinding(ConstraintLayout rootView, Slider brightnessSlider, FloatingActionButton colorFromHex,
            Picker colorPicker, View colorPreview, ColorWheel colorWheel, MaterialButton createBtn,
            TextView sliderLabel, LinearLayout sliderWrapper) {
        this.rootView = rootView;
        this.brightnessSlider = brightnessSlider;
        this.colorFromHex = colorFromHex;
        this.colorPicker = colorPicker;
        this.colorPreview = colorPreview;
        this.colorWheel = colorWheel;
        this.createBtn = createBtn;
        this.sliderLabel = sliderLabel;
        this.sliderWrapper = sliderWrapper;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
