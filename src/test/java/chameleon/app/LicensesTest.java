/*
 * Checks the open-source licence screens reached from the Settings tab. The licences row starts
 * the menu activity, a list item starts the licence activity, and the licence text is read from
 * that activity's TextView. Each started intent is taken from the previous activity's shadow and
 * is only built with Robolectric after its target class has been confirmed. A second test writes
 * small jar files and passes a License that points into them, to check that the text is read at
 * the given offset and length, and that a jar without the licence entry fails with a message
 * naming that jar.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.oss.licenses.OssLicensesActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import licenses.License;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings' licences row, the licence list and a licence's text (CacheHelper.loadLicenses). */
@RunWith(RobolectricTestRunner.class)
public class LicensesTest {
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the intent's target first makes a wrong navigation fail clearly, instead of
        // building an unrelated activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.license_activity_textview)).getText().toString();
    }

    @Test
    public void licencesRowListsTheDependenciesAndATapShowsTheLicenceText() {
        FragmentActivity activity = AppRobot.start();
        AppRobot.tab(activity, R.id.settingsFragment);
        AppRobot.click(activity.findViewById(R.id.licenses));

        OssLicensesMenuActivity menu = open(OssLicensesMenuActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("Chameleon", menu.getActionBar().getTitle().toString());
        assertTrue(menu.getActionBar().isShowing());
        ListView list = menu.getListView();
        // Six dependencies are listed; position 3 is Lottie, which is clicked below.
        assertEquals(6, list.getCount());
        assertEquals("Lottie for Android", list.getItemAtPosition(3).toString());
        // No row view is passed: position and id are enough for the menu to start the licence
        // activity, as the next step checks.
        list.performItemClick(null, 3, list.getItemIdAtPosition(3));

        OssLicensesActivity licence = open(OssLicensesActivity.class, shadowOf(menu).getNextStartedActivity());
        assertEquals("Lottie for Android", licence.getActionBar().getTitle().toString());
        assertTrue(licence.getActionBar().isShowing());
        // Both ends of the text are checked, so a truncated read fails.
        assertTrue(text(licence).startsWith("Apache License\nVersion 2.0"));
        assertTrue(text(licence).trim().endsWith("limitations under the License."));
    }

    private static Intent licenceIn(File jar, boolean withEntry, long offset, int length) throws Exception {
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // withEntry decides whether the jar holds the entry the reader looks for; the other
            // name still gives a valid jar, just without that entry.
            out.putNextEntry(new JarEntry(withEntry ? "res/raw/third_party_licenses" : "res/raw/other"));
            // "Header: " is eight characters long, so offset 8 with length 7 selects exactly
            // "Example".
            out.write("Header: Example licence text".getBytes(StandardCharsets.UTF_8));
        }
        // The License carries a name, an offset, a length and the jar's path, so the activity
        // reads its text from that file.
        return new Intent(RuntimeEnvironment.getApplication(), OssLicensesActivity.class)
                .putExtra("license", new License("Example", offset, length, jar.getPath()));
    }

    @Test
    public void aLicenceInAJarIsReadAtItsOffsetAndAJarWithoutTheDataFails() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        assertEquals("Example", text(open(OssLicensesActivity.class, licenceIn(new File(dir, "a.jar"), true, 8, 7))));

        try {
            open(OssLicensesActivity.class, licenceIn(new File(dir, "b.jar"), false, 0, 6));
            fail("a jar without the licence data must not open");
        } catch (RuntimeException expected) {
            // Only the tail of the message is compared, because it starts with the cache
            // directory's path.
            assertTrue(expected.getMessage().endsWith("b.jar does not contain res/raw/third_party_licenses"));
        }
    }
}
