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
                Picker picker = fragment.binding.picker;

                // get the coordinates of the center of the indicator circle
                float indicatorX = fragment.binding.indicator.getX() +
                        fragment.binding.indicator.getMeasuredWidth() / 2f;
                float indicatorY = fragment.binding.indicator.getY() +
                        fragment.binding.indicator.getMeasuredHeight() / 2f;

                // The radius is half the indicator width inset by 35 px. For example, a width of
                // 600 gives 265.
                float wheelRadius = fragment.binding.indicator.getMeasuredWidth() / 2f -
                        35f;

                // define the properties of the color wheel
                picker.setColorWheelProps(
                        new Picker.CircleProps(
                                indicatorX, indicatorY, wheelRadius));

                // Posting the second step means the color is applied only after the wheel
                // properties exist.
                fragment.binding.picker.post(new WheelSetupRunnable(fragment,
                        1));

                break;
            }

            default: {
                // executed after wheel properties have been set up
                // The picker gets a copy, because it forces the value of the array it is given to 1.
                fragment.binding.picker.setColorFromHSV(fragment.hsv.clone());

                break;
            }
        }
    }
}
