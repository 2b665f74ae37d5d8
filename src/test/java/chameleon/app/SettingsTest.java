/*
 * Robolectric tests of the settings screen's colour-format dialog and rate button, each starting
 * from a fresh launch, since openSettingsTab runs before every test and keeps the activity and the
 * SettingsFragment that AppRobot.tab leaves shown. openDialog taps the colorFormat row and takes
 * the dialog AppRobot.dialog reports, and choose taps one list row and then a button. Each outcome
 * is checked twice: as the int the app stored under KEY and as the colorFormatDescription text.
 * The rate test instead fakes, through the shadow package manager, which apps can view a link, and
 * reads the intents the activity started.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import chameleon.app.ui.screens.SettingsFragment;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Settings tab: colour format and rate, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Read with -1 as the default, so a test can tell an index that was never stored from
     * hexadecimal's stored 0.
     */
    private static final String KEY = "chameleon_color_format";

    private FragmentActivity activity;
    private SettingsFragment settings;

    @Before
    public void openSettingsTab() {
        activity = AppRobot.start();
        settings = (SettingsFragment) AppRobot.tab(activity, R.id.settingsFragment);
    }

    private String description() {
        return ((TextView) activity.findViewById(R.id.colorFormatDescription)).getText().toString();
    }

    private AlertDialog openDialog() {
        AppRobot.click(activity.findViewById(R.id.colorFormat));
        return (AlertDialog) AppRobot.dialog();
    }

    /**
     * Clicking the row with its view, position and id, as a tap does, checks it in the
     * single-choice list before the button decides; getChildAt takes a child index, which equals
     * the row's position only while the rows are laid out from the first one.
     */
    private static void choose(AlertDialog dialog, int index, int button) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(index), index, list.getItemIdAtPosition(index));
        AppRobot.click(dialog.getButton(button));
    }

    @Test
    public void choosingRgbIsStoredDescribedAndShownOnThePalette() {
        // A fresh install shows the version and the default format, and stays on Settings.
        assertTrue(((TextView) activity.findViewById(R.id.versionTextView)).getText().toString()
                .startsWith("Version "));
        assertEquals("Colors are shown in hexadecimal", description());
        assertSame(settings, AppRobot.current(activity));

        AlertDialog dialog = openDialog();
        assertEquals("RGB", dialog.getListView().getItemAtPosition(2));
        // Both buttons show on a phone's screen, not squeezed out by the list.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getLocalVisibleRect(new Rect()));
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLocalVisibleRect(new Rect()));
        choose(dialog, 2, DialogInterface.BUTTON_POSITIVE);

        // Dialog row 2 is stored as index 1, because the dialog and the stored orders differ (see
        // the table in the last test).
        assertEquals(1, MMKV.defaultMMKV().decodeInt(KEY, -1));
        assertEquals("Colors are shown in RGB", description());

        // The choice must also reach another screen: each of the five swatches must read like "12,
        // 255, 0", with one to three digits per channel.
        ViewGroup swatches = (ViewGroup) AppRobot.tab(activity, R.id.paletteFragment).requireView()
                .findViewById(R.id.colorPalette);
        assertEquals(5, swatches.getChildCount());
        for (int i = 0; i < swatches.getChildCount(); i++) {
            String code = ((TextView) swatches.getChildAt(i)).getText().toString();
            assertTrue(code, code.matches("\\d{1,3}, \\d{1,3}, \\d{1,3}"));
        }
    }

    @Test
    public void cancelKeepsTheStoredFormat() {
        choose(openDialog(), 4, DialogInterface.BUTTON_NEGATIVE);

        // Nothing was chosen here, so the 0 is the value a fresh launch stored, kept because
        // Cancel closes the dialog without storing row 4, CMYK.
        assertEquals(0, MMKV.defaultMMKV().decodeInt(KEY, -1));
        assertEquals("Colors are shown in hexadecimal", description());
        assertFalse(AppRobot.dialog().isShowing());
    }

    @Test
    public void eachDialogIndexIsStoredAsItsFormatIndexAndCheckedOnReopening() {
        // Dialog order: hexadecimal, HSV, RGB, HSL, CMYK; stored order: HEX, RGB, HSV, HSL, CMYK.
        int[] storedIndex = {0, 2, 1, 3, 4};
        // For example, row 1 (HSV) must be stored as 2 and row 2 (RGB) as 1, while HEX, HSL and
        // CMYK keep their positions.
        String[] names = {"hexadecimal", "HSV", "RGB", "HSL", "CMYK"};
        for (int checked = 0; checked < 5; checked++) {
            choose(openDialog(), checked, DialogInterface.BUTTON_POSITIVE);
            assertEquals(storedIndex[checked], MMKV.defaultMMKV().decodeInt(KEY, -1));
            assertEquals("Colors are shown in " + names[checked], description());

            AlertDialog reopened = openDialog();
            // The reopened dialog must check the row, not the stored index: after HSV it checks
            // row 1, though 2 is stored.
            assertEquals(checked, reopened.getListView().getCheckedItemPosition());
            AppRobot.click(reopened.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    @Test
    public void rateOpensTheStorePageElseTheWebPage() {
        // With this on, Robolectric throws ActivityNotFoundException for an intent that no
        // registered activity resolves, so the market link can only start once handle has
        // registered a viewer for it.
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri market = Uri.parse("market://details?id=chameleon.app");
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=chameleon.app");
        handle(web);

        // No store app: the web page opens.
        AppRobot.click(activity.findViewById(R.id.rate));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web, started.getData());

        handle(market);
        AppRobot.click(activity.findViewById(R.id.rate));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market, started.getData());
    }

    /**
     * Registers a fake viewer for exactly ACTION_VIEW on uri, in a package named after the scheme,
     * such as handler.market or handler.https.
     */
    private void handle(Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler." + uri.getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }
}
