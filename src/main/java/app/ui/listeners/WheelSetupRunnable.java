package app.ui.listeners;

import chameleon.app.ui.components.Picker;
import chameleon.app.ui.screens.HomeFragment;

/**
 * Mode 0 derives the wheel geometry from the measured indicator view. Any other mode applies the
 * fragment's HSV to the picker.
 */
public final class WheelSetupRunnable implements Runnable {

    public final HomeFragment fragment;
    public final int mode;

    public WheelSetupRunnable(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {

            case 0: {
                Picker picker = fragment.binding.colorPicker;

                // get the coordinates of the center of the indicator circle
                float indicatorX = fragment.binding.colorWheel.getX() +
                        fragment.binding.colorWheel.getMeasuredWidth() / 2f;
                float indicatorY = fragment.binding.colorWheel.getY() +
                        fragment.binding.colorWheel.getMeasuredHeight() / 2f;

                // The radius is half the indicator width inset by 35 px. For example, a width of
                // 600 gives 265.
                float wheelRadius = fragment.binding.colorWheel.getMeasuredWidth() / 2f -
                        35f;

                // define the properties of the color wheel
                picker.setColorWheelProps(
                        new Picker.CircleProps(
                                indicatorX, indicatorY, wheelRadius));

                // Posting the second step means the color is applied only after the wheel
                // properties exist.
                fragment.binding.colorPicker.post(new WheelSetupRunnable(fragment,
                        1));

                break;
            }

            default: {
                // executed after wheel properties have been set up
                // The picker gets a copy, because it forces the value of the array it is given to 1.
                fragment.binding.colorPicker.setColorFromHSV(fragment.hsv.clone());

                break;
            }
        }
    }
}
