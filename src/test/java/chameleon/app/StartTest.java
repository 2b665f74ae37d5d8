/*
 * Launches the app once and checks that it runs MainActivity under ColorsApplication and opens on
 * HomeFragment with the hexadecimal index 0 already stored under chameleon_color_format, then that
 * AppRobot.tab reaches each bottom-navigation destination's fragment in turn.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import chameleon.app.ui.MainActivity;
import chameleon.app.ui.screens.FavoritesFragment;
import chameleon.app.ui.screens.HomeFragment;
import chameleon.app.ui.screens.PaletteFragment;
import chameleon.app.ui.screens.SettingsFragment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnHomeAndTheBottomNavigationReachesEachTopScreen() {
        FragmentActivity activity = AppRobot.start();

        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getApplication() instanceof ColorsApplication);
        assertTrue(AppRobot.current(activity) instanceof HomeFragment);
        // A fresh install stores the hexadecimal format's index, which every screen reads.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("chameleon_color_format", -1));

        // The switches share one activity, so each one starts from the tab that the previous one
        // left shown.
        assertTrue(AppRobot.tab(activity, R.id.paletteFragment) instanceof PaletteFragment);
        assertTrue(AppRobot.tab(activity, R.id.favoritesFragment) instanceof FavoritesFragment);
        assertTrue(AppRobot.tab(activity, R.id.settingsFragment) instanceof SettingsFragment);
        // Home comes last, so the start destination must be reachable again after the app has left
        // it.
        assertTrue(AppRobot.tab(activity, R.id.homeFragment) instanceof HomeFragment);
    }
}
