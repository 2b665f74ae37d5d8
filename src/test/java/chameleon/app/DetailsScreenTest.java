/*
 * Drives the details screen from Home, as a user would. It opens the screen for a chosen HSV color
 * and checks the header, the harmony palettes and swatch labels, the color-blindness previews and
 * the value texts. It also checks how the header slides on scroll and how back navigation works.
 * Separate tests call the color-blindness blender and the HSL and CMYK text helpers directly, with
 * worked colors. Each screen test starts the app fresh through AppRobot.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.graphics.PathShape;

import chameleon.app.ui.components.ColorPalette;
import chameleon.app.ui.screens.DetailsFragment;
import chameleon.app.ui.screens.HomeFragment;

import colors.ColorBlender;

import com.tencent.mmkv.MMKV;

import databinding.DetailsFragmentBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {
    /**
     * Opaque pure red in ARGB.
     */
    private static final int RED = 0xFFFF0000;
    private FragmentActivity activity;

    /** Picks the colour on Home and taps create, as a user would. */
    private DetailsFragment openFromHome(float[] hsv) {
        HomeFragment home = (HomeFragment) AppRobot.current(activity);
        // Sets the picked color directly, without touching the picker views, then taps create.
        home.hsv = hsv;
        AppRobot.click(home.binding.createBtn);
        // The click's idle has already run the navigation, so the top screen is now the details
        // fragment.
        return (DetailsFragment) AppRobot.current(activity);
    }

    private static int background(View view) {
        // The view's background must be a ColorDrawable, or this cast fails.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void assertHues(ColorPalette palette, float... hues) {
        assertEquals(hues.length, palette.colors.size());
        float[] hsv = new float[3];
        for (int i = 0; i < hues.length; i++) {
            Color.colorToHSV(palette.colors.get(i), hsv);
            // The hue tolerance is 1 degree, and the number of colors must match exactly.
            assertEquals(hues[i], hsv[0], 1f);
        }
    }

    /** The swatch labels the palette draws. */
    private static List<String> drawnTexts(ColorPalette palette) {
        List<String> texts = new ArrayList<>();
        // Overriding drawText records each label in draw order instead of drawing it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(palette.getWidth(), palette.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        palette.draw(canvas);
        return texts;
    }

    private static void settle() {
        // Advances the clock by 500 ms so that the header's slide animation finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void detailsOfRedShowHarmoniesSwatchesTextsAndASlidingHeader() {
        activity = AppRobot.start();
        // The stored notation is CMYK (index 4); the palettes must draw in it.
        MMKV.defaultMMKV().encode("chameleon_color_format", 4);
        // The format is stored before the screen opens, so the palettes read CMYK when they are
        // built.
        DetailsFragmentBinding view = openFromHome(new float[] {0f, 1f, 1f}).binding;

        assertEquals(RED, background(view.header));
        assertEquals(RED, background(view.colorPreview));
        PorterDuffColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // Red is a dark color, so the back arrow and the favourite icon are tinted white.
        assertEquals(white, view.navigateBackArrow.getColorFilter());
        assertEquals(white, view.favoriteIndicator.getColorFilter());

        // Analogous hues are ±30, with −30 wrapped to 330.
        assertHues(view.analogousColorsPalette, 0, 30, 330);
        assertHues(view.complementaryColorsPalette, 0, 180);
        // Split-complementary hues are 180 ± 30.
        assertHues(view.splitComplementaryColorsPalette, 0, 210, 150);
        assertHues(view.triadicColorsPalette, 0, 120, 240);
        assertHues(view.tetradicColorsPalette, 0, 60, 180, 240);
        assertHues(view.squareColorsPalette, 0, 90, 180, 270);
        // Nine tints end at white, and nine shades end at black.
        assertEquals(9, view.tintsColorsPalette.colors.size());
        assertEquals(Color.WHITE, (int) view.tintsColorsPalette.colors.get(8));
        assertEquals(9, view.shadesColorsPalette.colors.size());
        assertEquals(Color.BLACK, (int) view.shadesColorsPalette.colors.get(8));
        // Stored index 4 maps to format code 5, which is CMYK.
        assertEquals(5, view.complementaryColorsPalette.colorFormat);
        // Red is C 0, M 100, Y 100, K 0; its complement, cyan, is C 100 with the rest at 0.
        assertEquals(List.of("0%, 100%, 100%, 0%", "100%, 0%, 0%, 0%"), drawnTexts(view.complementaryColorsPalette));

        int protanomaly = background(view.protanomalyColorsPalette);
        int deuteranomaly = background(view.deuteranomalyColorsPalette);
        int tritanomaly = background(view.tritanomalyColorsPalette);
        // A set of four means each simulation differs from red and from the other two.
        assertEquals(4, new java.util.HashSet<>(List.of(RED, protanomaly, deuteranomaly, tritanomaly)).size());

        assertEquals("#FF0000", view.hexValue.getText().toString());
        assertEquals("0\u00b0, 100%, 100%", view.hsvValue.getText().toString());
        assertEquals("255, 0, 0", view.rgbValue.getText().toString());
        // HSL lightness is (max + min) / 2, which is 50% for pure red.
        assertEquals("0\u00b0, 100%, 50%", view.hslValue.getText().toString());
        assertEquals("0%, 100%, 100%, 0%", view.cmykValue.getText().toString());

        // The header starts slid out; scrolling past the preview slides it in, scrolling back out.
        float hidden = -view.header.getHeight();
        // The header starts moved up by its own height.
        assertEquals(hidden, view.header.getTranslationY(), 0.5f);
        // Scrolling by the preview's height takes the preview out of view, which brings the header
        // in.
        view.scrollView.scrollTo(0, view.colorPreview.getHeight());
        settle();
        assertEquals(0f, view.header.getTranslationY(), 0.5f);
        view.scrollView.scrollTo(0, 0);
        settle();
        assertEquals(hidden, view.header.getTranslationY(), 0.5f);
    }

    @Test
    public void theBackArrowReturnsToThePreviousScreen() {
        activity = AppRobot.start();
        DetailsFragment details = openFromHome(new float[] {0f, 1f, 1f});
        AppRobot.click(details.binding.navigateBackArrow);
        assertTrue(AppRobot.current(activity) instanceof HomeFragment);

        // Details open again from there; a light colour gets black icons.
        details = openFromHome(new float[] {60f, 1f, 1f});
        // Hue 60 at full saturation and value is yellow.
        assertEquals(0xFFFFFF00, details.getColor());
        // Yellow is a light color, so the icons turn black.
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP),
                details.binding.navigateBackArrow.getColorFilter());
    }

    @Test
    public void colorBlindnessSimulationKeepsGraysAndShiftsHuesByType() {
        ColorBlender blender = new ColorBlender();
        for (int type = 1; type <= 3; type++) {
            // Types 1 to 3 at amount 10; a gray keeps equal channels within 1.
            int gray = blender.shade(0xFF808080, type, 10);
            assertEquals(0x80, Color.red(gray), 1);
            assertEquals(0x80, Color.green(gray), 1);
            assertEquals(0x80, Color.blue(gray), 1);
            // Amount 0 is normal vision.
            assertEquals(RED, blender.shade(RED, type, 0));
        }
        // Without working long-wave cones red turns a dark olive.
        int protanomaly = blender.shade(RED, 1, 10);
        // Red's red channel drops below half, and green stays above blue.
        assertTrue(Color.red(protanomaly) < 128 && Color.green(protanomaly) > Color.blue(protanomaly));
        // Deuteranomaly confuses red and green: both come out alike.
        int deuteranomaly = blender.shade(RED, 2, 10);
        // The red and green channels come out within 24 of each other.
        assertEquals(Color.red(deuteranomaly), Color.green(deuteranomaly), 24);
        // Tritanomaly confuses blue and green: blue turns teal.
        int tritanomaly = blender.shade(Color.BLUE, 3, 10);
        // Blue gains green above 0x60 while red stays under 0x10.
        assertTrue(Color.green(tritanomaly) > 0x60 && Color.red(tritanomaly) < 0x10);
        // Red still changes under tritanomaly.
        assertNotEquals(RED, blender.shade(RED, 3, 10));
    }

    @Test
    public void hslTextCoversEveryLightnessBranchAndRejectsBadInput() {
        assertEquals("0\u00b0, 0%, 0%", PathShape.hsvToHslString(Color.BLACK));
        assertEquals("0\u00b0, 0%, 100%", PathShape.hsvToHslString(Color.WHITE));
        // 0xFF336699 is R 51, G 102, B 153. That gives max 0.6, min 0.2, L 0.4, S 0.4 / 0.8 = 50%
        // and hue 210.
        assertEquals("210\u00b0, 50%, 40%", PathShape.hsvToHslString(0xFF336699));
        // 0xFFFF8080 has L of about 0.75, which is above one half. S is (1 − 0.502) / (1 − 0.502)
        // = 100%.
        assertEquals("0\u00b0, 100%, 75%", PathShape.hsvToHslString(0xFFFF8080));
        // A saturation above 1 and a two-element array are both rejected.
        assertThrows(IllegalArgumentException.class, () -> PathShape.hsvToHsl(new float[] {0f, 1.5f, 1f}));
        assertThrows(IllegalArgumentException.class, () -> PathShape.hsvToHsl(new float[] {0f, 1f}));
    }

    @Test
    public void cmykTextHandlesBlackWhiteAndMixedColors() {
        // Black gives K 100% with C, M and Y at 0.
        assertEquals("0%, 0%, 0%, 100%", PathShape.cmykString(Color.BLACK));
        assertEquals("0%, 0%, 0%, 0%", PathShape.cmykString(Color.WHITE));
        // The max channel is 0.6, so K is 40%. C is (1 − 0.2 − 0.4) / 0.6 = 67%, M is (1 − 0.4 −
        // 0.4) / 0.6 = 33%, and Y is 0.
        assertEquals("67%, 33%, 0%, 40%", PathShape.cmykString(0xFF336699));
    }
}
