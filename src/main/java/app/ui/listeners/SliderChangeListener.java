package app.ui.listeners;

import chameleon.app.ui.screens.HomeFragment;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnChangeListener {

    public final HomeFragment fragment;

    public SliderChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the brightness component changes here. Hue and saturation from the wheel stay as they
     * are.
     */
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // listens for changes in position of the brightness slider

        // sets the brightness component of the color to the value of the slider
        fragment.hsv[2] = value;
        // update the preview with the new HSV values
        fragment.updatePreview();
    }
}
