/*
 * Test helpers that start the app through its real launcher entry and then drive it under
 * Robolectric's paused main looper. Any action that posts work, such as a click or a navigation,
 * must be followed by idle. Otherwise the queued tasks have not run yet when the next lookup
 * happens. Screens are found through the navigation host's primary fragment, and views by a
 * recursive search.
 */
package chameleon.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would: starts the launcher activity named by the manifest, taps the
 * bottom navigation and finds what is on screen.
 */
public final class AppRobot {
    private AppRobot() {}

    /**
     * Starts the activity that Android's launcher would start, and lets it settle. The host's
     * MediaStore is played by MediaStoreProvider.
     */
    public static ActivityController<? extends Activity> launch() {
        // The provider is registered under the "media" authority before the activity starts, so
        // any query made during startup reaches it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving a MAIN/LAUNCHER intent for this package takes the activity from the manifest
        // rather than from a fixed class.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        try {
            // forName supplies the class object that buildActivity needs; a missing class becomes
            // an AssertionError, so the test fails.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs the work that startup posted, such as the first navigation, before anything
            // looks at the screen.
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app and returns its activity. */
    public static FragmentActivity start() {
        // The launcher activity must be a FragmentActivity, or this cast fails.
        return (FragmentActivity) launch().get();
    }

    public static void idle() {
        // Runs every task that is due now on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the bottom navigation item of a top screen (R.id.homeFragment, ...). */
    public static Fragment tab(FragmentActivity activity, int destinationId) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        // Bottom navigation item views carry their menu item ids, which are the destination ids.
        navigation.findViewById(destinationId).performClick();
        idle();
        return current(activity);
    }

    /** The fragment the navigation host shows now. */
    public static Fragment current(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        // The navigation host marks its visible destination as primary, so this is the screen on
        // top.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The dialog shown last, or null. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view of the given type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, unlike ViewUtils.findChildViewById.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view of the type is found under root.
        return null;
    }
}
