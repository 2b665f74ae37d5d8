package app.ui.listeners;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;

import chameleon.app.ui.components.Picker;
import chameleon.app.ui.screens.HomeFragment;

/**
 * A touch listener that handles the movement of the indicator on the color wheel
 * to put it back into the bounds of the wheel
 */
public final class ColorWheelTouchListener implements View.OnTouchListener {

    /**
     * Drag state is written back into the fragment's touchOffsetX and touchOffsetY fields, so this
     * listener keeps no state of its own.
     */
    public final HomeFragment fragment;

    public ColorWheelTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {

            // when the user presses down on the indicator
            case MotionEvent.ACTION_DOWN: {

                // keep track of the position of the indicator in relation to the point
                // where the touch occurred, in case the user holds down on it and drags it
                fragment.touchOffsetX = fragment.binding.colorPicker.getX() - event.getRawX();
                // touchOffsetX and touchOffsetY hold the offset from the touch point to the
                // indicator's top-left corner. This keeps the grabbed spot under the finger. For
                // example, with the picker at x=300 and a touch at rawX=320, touchOffsetX is -20,
                // and a drag to 400 places the picker at 380.
                fragment.touchOffsetY = fragment.binding.colorPicker.getY() - event.getRawY();

                // animate the indicator to bounce
                fragment.binding.colorPicker.animate().scaleX(1.2f).setInterpolator(
                        new BounceInterpolator());
                // The two scale calls run as one animation, which starts on the next frame without
                // an explicit start().
                fragment.binding.colorPicker.animate().scaleY(1.2f).setInterpolator(
                        new BounceInterpolator());

                break;
            }

            // when the user drags the indicator
            case MotionEvent.ACTION_MOVE: {

                // get the picker
                Picker picker = fragment.binding.colorPicker;

                // get the touch coordinates and add the saved hue and sat coordinates to get
                // the new coordinates
                float newX = event.getRawX() + fragment.touchOffsetX;
                float newY = event.getRawY() + fragment.touchOffsetY;

                // if the properties of the color wheel have been defined
                Picker.CircleProps colorWheel = picker.colorWheel;
                if (colorWheel != null) {

                    // pointX and pointY are the offset of the indicator's center, not its corner,
                    // from the wheel's center.
                    float pointX = newX - colorWheel.centerX + picker.getMeasuredWidth() / 2f;
                    float pointY = newY - colorWheel.centerY + picker.getMeasuredHeight() / 2f;

                    // calculate the distance between the point and the center of the color wheel
                    float distance = (float) Math.hypot(pointX, pointY);

                    // if the touch coordinates are inside the color wheel, set the new coordinates
                    // of the indicator to the touch coordinates, otherwise, put it back within
                    // the inside edge of the color wheel
                    if (distance < picker.colorWheel.radius) {
                        // The test is strict, so a point exactly on the radius takes the snap
                        // branch, which lands on the same spot.
                        picker.setX(newX);
                        picker.setY(newY);
                    } else {
                        // calculates the vector from the center of the color wheel to the
                        // touch coordinates
                        double angle = (float) Math.atan2(pointY, pointX);
                        // calculates the point on the edge of the circle in the direction of the
                        // touch coordinates
                        double correctedX = Math.cos(angle) * colorWheel.radius +
                                colorWheel.centerX - picker.getMeasuredWidth() / 2f;
                        double correctedY = Math.sin(angle) * colorWheel.radius +
                                colorWheel.centerY - picker.getMeasuredHeight() / 2f;

                        // sets the x and y position of the indicator to the coordinates of the
                        // point snapped within bounds
                        picker.setX((float) correctedX);
                        // The corrected center sits on the wheel edge at the touch angle. For
                        // example, with center (500,500), radius 200 and offset (300,400), the
                        // distance is 500, so the center moves to (620,660) and the top-left is
                        // that minus half the size.
                        picker.setY((float) correctedY);
                    }

                    // get the coordinates of the center of the indicator and update the color wheel
                    float centerX = picker.getX() + picker.getMeasuredWidth() / 2f;
                    // The center is read back after any snapping, so the color always matches
                    // where the indicator actually sits.
                    float centerY = picker.getY() + picker.getMeasuredHeight() / 2f;

                    // pick the color under the center of the indicator if it lies on the wheel:
                    // the angle gives the hue and the distance from the center the saturation
                    int wheelRadius = kotlin.math.MathKt.roundToInt(colorWheel.radius);
                    float offsetX = centerX - colorWheel.centerX;
                    double offsetY = centerY - colorWheel.centerY;
                    float centerDistance = (float) Math.hypot(offsetX, offsetY);
                    int color;
                    // Hue is atan2(offsetY, -offsetX) in degrees plus 180, giving (0, 360]:
                    // directly left of center is 180, directly right is 360. The distance check
                    // keeps saturation at or below 1.
                    if (centerDistance <= wheelRadius) {
                        color = Color.HSVToColor(new float[]{
                                (float) ((float) Math.atan2(offsetY, -offsetX) / Math.PI * 180f) + 180,
                                centerDistance / wheelRadius, 100f});
                    } else {
                        color = 0;
                    }
                    // HSVToColor always sets full alpha, so 0 only marks an off-wheel center. In
                    // that case the previous selectedColor is kept.
                    if (color != 0) {
                        picker.selectedColor = color;
                    }
                    picker.invalidate();
                }

                float[] hsv = new float[3];

                // get the selected color of the color wheel
                int pickerSelectedColor = fragment.binding.colorPicker.getSelectedColor();
                // convert the color to hsv
                Color.colorToHSV(pickerSelectedColor, hsv);

                // set hue and saturation from the color wheel
                fragment.hsv[0] = hsv[0];
                // Only hue and saturation come from the wheel. The wheel color's own brightness is
                // discarded in favor of the slider.
                fragment.hsv[1] = hsv[1];

                // set the brightness from the brightness slider
                fragment.hsv[2] = fragment.binding.brightnessSlider.getValue();

                // updates the preview with the new HSV values
                fragment.updatePreview();
                break;
            }

            // if the user lets go of the indicator
            case MotionEvent.ACTION_UP: {
                // reset the size of the indicator
                fragment.binding.colorPicker.animate().scaleX(1f);
                fragment.binding.colorPicker.animate().scaleY(1f);
                break;
            }
        }

        // Returning true for every action, including ACTION_DOWN, is what keeps the MOVE and UP
        // events arriving for this view.
        return true;
    }
}
