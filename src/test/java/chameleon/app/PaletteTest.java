/*
 * Runs the Palette tab from the app's start and checks its five swatches and the history that
 * create, back and forward walk through. It also covers navigation to Details, the options bottom
 * sheet with its JPEG export and cancel, the stored colour notation, and how model outputs become
 * colours. The @Before step opens the tab and keeps its NavController. The helpers look up the
 * current fragment again on every call, because navigating replaces it. The export is found as a
 * file in MediaStoreProvider's folder.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static chameleon.app.AppRobot.click;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.listeners.PaletteArgs;
import chameleon.app.ui.screens.BottomSheetFragment;
import chameleon.app.ui.screens.PaletteFragment;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The Palette tab and its bottom sheet, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    private FragmentActivity activity;
    private NavController nav;

    @Before
    public void openPaletteTab() {
        activity = AppRobot.start();
        AppRobot.tab(activity, R.id.paletteFragment);
        // The controller is taken once from the palette fragment and follows every later
        // navigation in the test.
        nav = NavHostFragment.findNavController(current());
    }

    private Fragment current() {
        return AppRobot.current(activity);
    }

    private PaletteFragment palette() {
        return (PaletteFragment) current();
    }

    private BottomSheetFragment sheet() {
        // The sheet is added to the same fragment manager as the current screen; null means the
        // sheet is closed, which the sheet tests assert.
        for (Fragment f : current().getParentFragmentManager().getFragments()) {
            if (f instanceof BottomSheetFragment) return (BottomSheetFragment) f;
        }
        return null;
    }

    private static int color(View swatch) {
        // Each swatch's background is a plain ColorDrawable, so its colour is the swatch's colour.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    private List<Integer> shown() {
        final List<Integer> colors = new ArrayList<>();
        for (TextView swatch : palette().swatches) colors.add(color(swatch));
        return colors;
    }

    @Test
    public void createBackAndForwardWalkThePaletteHistory() {
        final PaletteFragment f = palette();
        assertEquals(5, f.swatches.size());
        for (TextView swatch : f.swatches) {
            // The default notation is hex: the low 24 bits as six upper-case digits after a hash,
            // so 0xFF3366CC shows as #3366CC.
            assertEquals(String.format("#%06X", 0xFFFFFF & color(swatch)), swatch.getText().toString());
        }
        final List<Integer> first = shown();
        click(f.binding.createBtn);
        final List<Integer> second = shown();
        click(f.binding.createBtn);
        final List<Integer> third = shown();
        // Three distinct lists show that each create produced a new palette.
        assertEquals(3, new HashSet<>(Arrays.asList(first, second, third)).size());
        // Alpha 1 marks an enabled arrow and 0.35 a disabled one; at the newest palette only back
        // is enabled.
        assertEquals(1f, f.binding.back.getAlpha(), 0);
        assertEquals(0.35f, f.binding.forward.getAlpha(), 0);

        click(f.binding.back);
        assertEquals(second, shown());
        click(f.binding.back);
        assertEquals(first, shown());
        // At the oldest palette the arrows swap: back dims and forward lights.
        assertEquals(0.35f, f.binding.back.getAlpha(), 0);
        assertEquals(1f, f.binding.forward.getAlpha(), 0);
        click(f.binding.forward);
        click(f.binding.forward);
        assertEquals(third, shown());
        assertEquals(0.35f, f.binding.forward.getAlpha(), 0);

        // Create while stepped back to the first drops the second and third.
        click(f.binding.back);
        click(f.binding.back);
        click(f.binding.createBtn);
        final List<Integer> fourth = shown();
        // history.palettes holds exactly first and fourth, so creating from a stepped-back
        // position drops every later palette before adding the new one.
        assertEquals(Arrays.asList(first, fourth), f.history.palettes);
        assertEquals(0.35f, f.binding.forward.getAlpha(), 0);
        click(f.binding.back);
        assertEquals(first, shown());
    }

    @Test
    public void historyStopsAtItsEndsAndOutlivesAVisitToDetails() {
        final PaletteFragment f = palette();
        final List<Integer> first = shown();
        // Back at the oldest palette changes nothing.
        click(f.binding.back);
        assertEquals(first, shown());
        click(f.binding.createBtn);
        final List<Integer> second = shown();
        // Forward at the newest palette changes nothing, and index stays at 1, the second of two
        // entries.
        click(f.binding.forward);
        assertEquals(second, shown());
        assertEquals(1, f.history.index);

        // Opening Details and coming back must bring back the same palette and history, so the
        // history is kept beyond the visit to Details.
        click(f.swatches.get(0));
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();
        assertEquals(R.id.paletteFragment, nav.getCurrentDestination().getId());
        assertEquals(second, shown());
        click(palette().binding.back);
        assertEquals(first, shown());
    }

    @Test
    public void swatchOpensDetailsForItsColour() {
        final int swatchColor = color(palette().swatches.get(2));
        click(palette().swatches.get(2));
        assertEquals(R.id.detailsFragment, nav.getCurrentDestination().getId());
        // The swatch's colour is passed to Details as its "color" argument.
        assertEquals(swatchColor, current().getArguments().getInt("color"));
    }

    @Test
    public void optionsOpensTheSheetWithTheShownPalette() {
        click(palette().binding.createBtn);
        final List<Integer> colors = shown();
        click(palette().binding.optionsIcon);
        assertEquals(R.id.bottomSheetFragment, nav.getCurrentDestination().getId());
        final List<Integer> sheetColors = new ArrayList<>();
        // The sheet must get the palette currently shown, not the first one, because create ran
        // before options was tapped.
        for (int c : sheet().colors) sheetColors.add(c);
        assertEquals(colors, sheetColors);
        assertTrue(sheet().getDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportWritesOneJpegOfThePaletteAndClosesTheSheet() throws IOException {
        final List<Integer> colors = shown();
        click(palette().binding.optionsIcon);
        click(sheet().binding.exportAsImage);

        // The folder holds only files written by this export, so exactly one file means exactly
        // one save.
        final File[] files = MediaStoreProvider.folder(activity).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpeg"));
        final byte[] jpeg = Files.readAllBytes(files[0].toPath());
        final Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The image must have the full size of the display.
        final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        final int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
        // The image is split into five equal horizontal bands, one per swatch in order; with a
        // height of 800, row 2 is sampled at y = 320 + 40 = 360.
        for (int row = 0; row < 5; row++) {
            // Right of the text, a quarter of the way down the band.
            final int pixel = image.getPixel(width * 7 / 8, row * height / 5 + height / 20);
            final int expected = colors.get(row);
            // JPEG compression shifts colours slightly, so each channel may differ by up to 8.
            assertEquals(Color.red(expected), Color.red(pixel), 8);
            assertEquals(Color.green(expected), Color.green(pixel), 8);
            assertEquals(Color.blue(expected), Color.blue(pixel), 8);
        }
        assertEquals(R.id.paletteFragment, nav.getCurrentDestination().getId());
        assertEquals(null, sheet());
        // The save ends without the failure branch.
        assertTrue(ShadowLog.getLogsForTag("app_failures").isEmpty());
    }

    @Test
    public void cancelClosesTheSheet() {
        click(palette().binding.optionsIcon);
        click(sheet().binding.cancel);
        assertEquals(R.id.paletteFragment, nav.getCurrentDestination().getId());
        assertEquals(null, sheet());
        // listFiles returns null when the folder does not exist, which shows that cancel never
        // inserted anything.
        assertEquals(null, MediaStoreProvider.folder(activity).listFiles());
    }

    @Test
    public void swatchesShowTheStoredNotation() {
        // Notation 1 is RGB as comma-separated channels and notation 2 is HSV; switching to
        // another tab and back rebuilds the palette screen, so it reads the new setting.
        MMKV.defaultMMKV().encode("chameleon_color_format", 1);
        AppRobot.tab(activity, R.id.homeFragment);
        AppRobot.tab(activity, R.id.paletteFragment);
        TextView swatch = palette().swatches.get(0);
        int c = color(swatch);
        assertEquals(Color.red(c) + ", " + Color.green(c) + ", " + Color.blue(c), swatch.getText().toString());

        MMKV.defaultMMKV().encode("chameleon_color_format", 2);
        AppRobot.tab(activity, R.id.homeFragment);
        AppRobot.tab(activity, R.id.paletteFragment);
        swatch = palette().swatches.get(0);
        final float[] hsv = new float[3];
        Color.colorToHSV(color(swatch), hsv);
        // Hue is rounded to degrees, and saturation and value to percentages; HSV 210, 0.75, 0.8
        // would show as 210°, 75%, 80%.
        assertEquals(Math.round(hsv[0]) + "°, " + Math.round(hsv[1] * 100) + "%, " + Math.round(hsv[2] * 100) + "%",
                swatch.getText().toString());
    }

    @Test
    public void modelOutputsBecomeHsvColours() {
        // Each colour takes three outputs in [-1, 1]. Hue maps -1..1 onto 0..360, so -1 and 1 are
        // both red, 0 is 180 (cyan) and -1/3 is 120 (green). Saturation and value map -1 to 0 and
        // 1 to 1, so (0.5, -1, 1) is white and (1, 1, -1) is black.
        final List<Integer> colors = palette().paletteViewModel.toColors(new float[] {
                -1, 1, 1, 0, 1, 1, 0.5f, -1, 1, 1, 1, -1, -1 / 3f, 1, 1});
        assertEquals(Arrays.asList(Color.RED, Color.CYAN, Color.WHITE, Color.BLACK, Color.GREEN), colors);
    }

    @Test
    public void paletteArgsNeedANonNullArray() {
        final Bundle missing = new Bundle();
        // A missing key and a null array both throw IllegalArgumentException, while an empty array
        // is accepted with a length of 0.
        assertThrows(IllegalArgumentException.class, () -> PaletteArgs.fromBundle(missing));
        final Bundle nullArray = new Bundle();
        nullArray.putIntArray("paletteColors", null);
        assertThrows(IllegalArgumentException.class, () -> PaletteArgs.fromBundle(nullArray));
        final Bundle empty = new Bundle();
        empty.putIntArray("paletteColors", new int[0]);
        assertEquals(0, PaletteArgs.fromBundle(empty).paletteColors.length);
    }
}
