/*
 * Holds the color being chosen as an HSV triple in hsv and paints it into a preview view.
 * onCreateView only inflates and checks eight required views into a binding. onViewCreated seeds
 * the brightness slider from hsv[2], draws the first preview, posts the wheel setup, and attaches
 * the touch, slider, label formatter and button listeners, each of which receives this fragment.
 * Because hsv lives on the fragment rather than the view, the chosen color survives the view being
 * destroyed and rebuilt.
 */
package chameleon.app.ui.screens;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import chameleon.app.ui.components.ColorWheel;
import chameleon.app.ui.components.Picker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;

import databinding.HomeFragmentBinding;

import lambdas.LabelFormatterLambda;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ColorWheelTouchListener;
import app.ui.listeners.FragmentClickListener;
import app.ui.listeners.SliderChangeListener;
import app.ui.listeners.WheelSetupRunnable;

import views.ViewUtils;

public final class HomeFragment extends Fragment {
    /**
     * Hue in degrees, saturation and value in 0..1, as Color.HSVToColor expects; the starting
     * value {0, 0, 1} is opaque white, 0xFFFFFFFF.
     */
    public float[] hsv = {0.0F, 0.0F, 1.0F};
    public float touchOffsetX;
    public float touchOffsetY;
    public HomeFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(chameleon.app.R.layout.fragment_home, container, false);
        // Each lookup first records its id in missingId, so the exception below names the first
        // absent view; if the seven views before sliderLabel are found but sliderLabel is not, its
        // resource name is reported.
        int missingId = chameleon.app.R.id.brightnessSlider;
        Slider brightnessSlider = (Slider) ViewUtils.findChildViewById(view, chameleon.app.R.id.brightnessSlider);
        if (brightnessSlider != null) {
            missingId = chameleon.app.R.id.colorFromHex;
            FloatingActionButton colorFromHex = (FloatingActionButton) ViewUtils.findChildViewById(view,
                    chameleon.app.R.id.colorFromHex);
            if (colorFromHex != null) {
                missingId = chameleon.app.R.id.colorPicker;
                Picker colorPicker = (Picker) ViewUtils.findChildViewById(view, chameleon.app.R.id.colorPicker);
                if (colorPicker != null) {
                    missingId = chameleon.app.R.id.colorPreview;
                    View colorPreview = ViewUtils.findChildViewById(view, chameleon.app.R.id.colorPreview);
                    if (colorPreview != null) {
                        missingId = chameleon.app.R.id.colorWheel;
                        ColorWheel colorWheel = (ColorWheel) ViewUtils.findChildViewById(view,
                                chameleon.app.R.id.colorWheel);
                        if (colorWheel != null) {
                            missingId = chameleon.app.R.id.createBtn;
                            MaterialButton createBtn = (MaterialButton) ViewUtils.findChildViewById(view,
                                    chameleon.app.R.id.createBtn);
                            if (createBtn != null) {
                                missingId = chameleon.app.R.id.sliderLabel;
                                TextView sliderLabel = (TextView) ViewUtils.findChildViewById(view,
                                        chameleon.app.R.id.sliderLabel);
                                if (sliderLabel != null) {
                                    missingId = chameleon.app.R.id.sliderWrapper;
                                    LinearLayout sliderWrapper = (LinearLayout) ViewUtils.findChildViewById(view,
                                            chameleon.app.R.id.sliderWrapper);
                                    if (sliderWrapper != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new HomeFragmentBinding(root, brightnessSlider, colorFromHex,
                                                colorPicker, colorPreview, colorWheel, createBtn, sliderLabel,
                                                sliderWrapper);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The slider is set before its change listener is added, so this seeding never reaches
        // SliderChangeListener, which is why updatePreview is called directly here.
        binding.brightnessSlider.setValue(hsv[2]);
        updatePreview();

        // Posting queues the wheel setup to run later on the UI thread instead of inside
        // onViewCreated, once the picker is attached.
        binding.colorPicker.post(new WheelSetupRunnable(this, 0));

        binding.colorPicker.setOnTouchListener(new ColorWheelTouchListener(this));

        binding.colorFromHex.setOnClickListener(new FragmentClickListener(this, 2));

        // Slider formatter
        binding.brightnessSlider.setLabelFormatter(LabelFormatterLambda.INSTANCE);

        // Slider
        binding.brightnessSlider.addOnChangeListener(new SliderChangeListener(this));

        binding.createBtn.setOnClickListener(new ActionClickListener(this, 2));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // updatePreview reads binding, so it may only run between onCreateView and this point.
        binding = null;
    }

    /**
     * Converts hsv to an opaque ARGB int and applies it twice, through ViewUtils.applyTint and as
     * a single-color background tint list that covers every view state; for example hsv {120, 1,
     * 1} gives 0xFF00FF00.
     */
    public final void updatePreview() {
        int color = Color.HSVToColor(hsv);
        View colorPreview = binding.colorPreview;
        ViewUtils.applyTint(colorPreview, color);
        binding.colorPreview.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
