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
 * View binding for fragment_home: the root and each view with an id. The listeners name the
 * picker and its wheel picker and indicator.
 */
public final class HomeFragmentBinding {
    public final ConstraintLayout rootView;
    public final Slider brightnessSlider;
    public final FloatingActionButton colorFromHex;
    public final Picker picker;
    public final View colorPreview;
    public final ColorWheel indicator;
    public final MaterialButton createBtn;
    public final TextView sliderLabel;
    public final LinearLayout sliderWrapper;

    public HomeFragmentBinding(ConstraintLayout rootView, Slider brightnessSlider, FloatingActionButton colorFromHex,
            Picker colorPicker, View colorPreview, ColorWheel colorWheel, MaterialButton createBtn,
            TextView sliderLabel, LinearLayout sliderWrapper) {
        this.rootView = rootView;
        this.brightnessSlider = brightnessSlider;
        this.colorFromHex = colorFromHex;
        this.picker = colorPicker;
        this.colorPreview = colorPreview;
        this.indicator = colorWheel;
        this.createBtn = createBtn;
        this.sliderLabel = sliderLabel;
        this.sliderWrapper = sliderWrapper;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
