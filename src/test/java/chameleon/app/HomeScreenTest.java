/*
 * Exercises the Home screen after a real app start: dragging the picker across the colour wheel,
 * the brightness slider, the hex dialog and the create button. Each check reads the chosen colour
 * back from the preview's background tint. The @Before method gives every test a fresh activity
 * whose picker starts at the wheel centre, which is white. Touches are sent straight to the picker
 * view and the looper is idled after each one, so the picker's position and the preview are
 * updated before the asserts run.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import chameleon.app.ui.components.Picker;
import chameleon.app.ui.screens.DetailsFragment;
import chameleon.app.ui.screens.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private FragmentActivity activity;
    private HomeFragment home;

    @Before
    public void startApp() {
        activity = AppRobot.start();
        home = (HomeFragment) AppRobot.current(activity);
    }

    private int previewColor() {
        // The preview shows its colour through a tint list, so that list's default colour is the
        // selected colour.
        return home.binding.colorPreview.getBackgroundTintList().getDefaultColor();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The drag moves the picker by the finger's travel since the down event, so only the
        // differences between the coordinates matter; each obtained event is recycled after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        home.binding.colorPicker.dispatchTouchEvent(event);
        event.recycle();
        AppRobot.idle();
    }

    private float[] pickerCenterFromWheel() {
        Picker picker = home.binding.colorPicker;
        // Subtracting the wheel centre from the picker's midpoint gives the picker's offset from
        // the wheel centre, where (0, 0) means it sits exactly on the centre.
        return new float[] {picker.getX() + picker.getWidth() / 2f - picker.colorWheel.centerX,
                picker.getY() + picker.getHeight() / 2f - picker.colorWheel.centerY};
    }

    @Test
    public void draggingThePickerMovesItInsideTheWheelAndSnapsItToTheRim() {
        Picker picker = home.binding.colorPicker;
        assertNotNull("the wheel geometry is set up after layout", picker.colorWheel);
        float radius = picker.colorWheel.radius;
        // Starts at the centre: white.
        assertEquals(0f, pickerCenterFromWheel()[0], 1f);
        assertEquals(Color.WHITE, previewColor());

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // Moving the finger half a radius to the right must move the picker by the same half
        // radius, with no vertical offset.
        touch(MotionEvent.ACTION_MOVE, 100 + radius / 2, 100);
        float[] moved = pickerCenterFromWheel();
        assertEquals(radius / 2, moved[0], 1f);
        assertEquals(0f, moved[1], 1f);
        float[] hsv = new float[3];
        Color.colorToHSV(previewColor(), hsv);
        // Right of the centre is hue 360 (red), half way out is half saturation.
        assertEquals(0f, hsv[0] % 360f, 2f);
        assertEquals(0.5f, hsv[1], 0.02f);

        // Far outside the wheel, up and to the left: the picker stops on the rim.
        touch(MotionEvent.ACTION_MOVE, 100 - 5 * radius, 100 - 5 * radius);
        float[] snapped = pickerCenterFromWheel();
        // A target five radii out on both axes lies far outside the wheel; the picker's distance
        // from the centre is clamped to the radius while the direction is kept, so both offsets
        // stay negative.
        assertEquals(radius, Math.hypot(snapped[0], snapped[1]), 1.0);
        assertTrue(snapped[0] < 0 && snapped[1] < 0);
        Color.colorToHSV(previewColor(), hsv);
        // On the rim the saturation is full.
        assertEquals(1f, hsv[1], 0.02f);
        touch(MotionEvent.ACTION_UP, 0, 0);
    }

    @Test
    public void theSliderSetsThePreviewBrightness() {
        // A slider value of 0.5 must give the preview an HSV value of 0.5.
        home.binding.brightnessSlider.setValue(0.5f);
        AppRobot.idle();
        float[] hsv = new float[3];
        Color.colorToHSV(previewColor(), hsv);
        assertEquals(0.5f, hsv[2], 0.01f);
    }

    private Dialog enterHex(String text) {
        AppRobot.click(home.binding.colorFromHex);
        // The hex button opens an AlertDialog; the text goes into its first EditText and is
        // confirmed with the positive button.
        Dialog dialog = AppRobot.dialog();
        AppRobot.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        AppRobot.click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void aGoodHexCodeSetsSliderPickerAndPreview() {
        // ff8800 has no hash or alpha and comes back opaque; its HSV value is 1, so the slider is
        // pushed to full.
        enterHex("ff8800");
        assertEquals(0xFFFF8800, previewColor());
        assertEquals(1f, home.binding.brightnessSlider.getValue(), 0.001f);
        assertEquals(0xFFFF8800, home.binding.colorPicker.getSelectedColor());
    }

    @Test
    public void aBadHexCodeShowsTheErrorToastAndKeepsTheColor() {
        enterHex("zz");
        // A code that cannot be parsed shows the error string from resources and leaves the
        // preview at its starting white.
        assertEquals(activity.getString(R.string.h_dialog_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Color.WHITE, previewColor());
    }

    @Test
    public void createOpensDetailsWithThePreviewColor() {
        enterHex("3366cc");
        AppRobot.click(home.binding.createBtn);
        DetailsFragment details = (DetailsFragment) AppRobot.current(activity);
        // Details receives the preview colour as its int argument "color".
        assertEquals(0xFF3366CC, details.requireArguments().getInt("color"));
    }
}
