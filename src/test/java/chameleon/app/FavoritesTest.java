/*
 * Drives the app from its start through AppRobot to check favourites end to end. Picking a colour
 * on Home and tapping create opens Details, and tapping its indicator saves or removes that
 * colour. Each test then reads the result from the favorite_colors table of the app's own database
 * or from the Favorites grid. Background saves and loads are waited for by polling a condition
 * while the main looper is idled, so no check runs before the work has posted its result. The last
 * test closes the first database and builds a second database and a new MainViewModel, to show the
 * rows survive a fresh start.
 */
package chameleon.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.injection.AppComponent;

import chameleon.app.data.local.AppDatabase;
import chameleon.app.data.local.entities.StoredColor;
import chameleon.app.ui.screens.DetailsFragment;
import chameleon.app.ui.screens.FavoritesFragment;
import chameleon.app.ui.screens.HomeFragment;
import chameleon.app.viewmodels.MainViewModel;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import module.DatabaseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.FavoritesRepositoryImpl;

/**
 * From the app's start: the favourite toggle in Details, the Favorites grid and the saved rows
 * on the database file.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private static final int BLUE = 0xFF3366CC;
    private static final int ORANGE = 0xFFFF8800;

    /** Runs the main looper until the background jobs' results have arrived. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms pause, so a condition gets roughly five seconds
        // before the assertion below fails the test; each pass idles the looper first so posted
        // results can land.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            AppRobot.idle();
            Thread.sleep(10);
        }
        // Checking once more after the loop turns a timeout into a test failure instead of a
        // silent return.
        assertTrue(done.getAsBoolean());
    }

    /** Picks the colour on Home and taps create, as a user would. */
    private static DetailsFragment openDetails(FragmentActivity activity, int color) {
        HomeFragment home = (HomeFragment) AppRobot.tab(activity, R.id.homeFragment);
        // Writing the colour into Home's hsv array in place sets what create passes on; the
        // assertion below checks that Details received exactly that colour.
        Color.colorToHSV(color, home.hsv);
        AppRobot.click(home.binding.createBtn);
        DetailsFragment details = (DetailsFragment) AppRobot.current(activity);
        assertEquals(color, details.getColor());
        return details;
    }

    /** Taps the favourite indicator and waits until it shows the expected state. */
    private static void toggle(DetailsFragment details, boolean saved) throws InterruptedException {
        AppRobot.click(details.binding.favoriteIndicator);
        // The indicator only changes after the background write has finished, so its state is
        // awaited rather than read right after the click.
        await(() -> details.isFavorite == saved);
        int icon = saved ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off;
        // Compares the resource the indicator's drawable was created from, so the icon itself, not
        // just the field, must follow the saved state.
        assertEquals(icon, shadowOf(details.binding.favoriteIndicator.getDrawable()).getCreatedFromResId());
    }

    static int count(Cursor cursor) {
        // try-with-resources on the existing variable closes each cursor once it is counted, so
        // repeated queries leave no cursors open.
        try (cursor) {
            return cursor.getCount();
        }
    }

    /** The database the running app opened through its component. */
    private static AppDatabase appDatabase(FragmentActivity activity) {
        // Goes through the application's generated component, so the test reads the database the
        // app itself uses rather than opening its own.
        return ((AppComponent) ((ColorsApplication) activity.getApplication()).generatedComponent()).getAppDatabase();
    }

    private static List<String> gridTexts(FavoritesFragment favorites) {
        // Only the attached children are read, so this lists the cells on screen in layout order;
        // the cast throws if a cell is not a TextView.
        RecyclerView grid = (RecyclerView) favorites.binding.itemContainer;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theFavouriteTogglesTheColorInTheDatabaseAndTheIndicatorFollows() throws Exception {
        FragmentActivity activity = AppRobot.start();
        DetailsFragment details = openDetails(activity, BLUE);
        assertFalse(details.isFavorite);

        toggle(details, true);
        SupportSQLiteDatabase database = appDatabase(activity).getOpenHelper().getReadableDatabase();
        // BLUE is bound as an int, so it matches the stored integer colour; a count of exactly one
        // means a single row per save.
        assertEquals(1, count(database.query("SELECT * FROM favorite_colors WHERE color = ?", new Object[] {BLUE})));

        toggle(details, false);
        // No filter here: after the second toggle the whole table must be empty, not just free of
        // BLUE.
        assertEquals(0, count(database.query("SELECT * FROM favorite_colors")));
    }

    @Test
    public void favoritesShowsTheEmptyStateThenTheSavedColorsInTheStoredNotation() throws Exception {
        FragmentActivity activity = AppRobot.start();
        FavoritesFragment favorites = (FavoritesFragment) AppRobot.tab(activity, R.id.favoritesFragment);
        // On a fresh database the empty state only appears once the load has finished, so it is
        // awaited before the items are counted.
        await(() -> favorites.binding.noFavorites.getVisibility() == View.VISIBLE);
        assertEquals(0, favorites.adapter.getItemCount());

        toggle(openDetails(activity, BLUE), true);
        toggle(openDetails(activity, ORANGE), true);
        // The grid writes each code in the stored notation, here RGB (index 1).
        MMKV.defaultMMKV().encode("chameleon_color_format", 1);
        // The tab is opened after the format is written, so the new fragment reads notation 1.
        FavoritesFragment grid = (FavoritesFragment) AppRobot.tab(activity, R.id.favoritesFragment);
        assertEquals(View.GONE, grid.binding.noFavorites.getVisibility());
        // Cells come in save order: BLUE's bytes 0x33, 0x66, 0xCC give 51, 102, 204, and ORANGE's
        // 0xFF, 0x88, 0x00 give 255, 136, 0.
        assertEquals(List.of("51, 102, 204", "255, 136, 0"), gridTexts(grid));

        // Tapping a swatch opens its Details; removing it there drops it from the grid.
        AppRobot.click(((RecyclerView) grid.binding.itemContainer).getChildAt(1));
        // Child 1 is ORANGE, the second colour saved, so its Details must open already marked as a
        // favourite.
        DetailsFragment details = (DetailsFragment) AppRobot.current(activity);
        assertEquals(ORANGE, details.getColor());
        assertTrue(details.isFavorite);
        toggle(details, false);
        // A freshly opened tab is fetched instead of reusing grid, because navigating to Details
        // and back replaces the fragment.
        FavoritesFragment after = (FavoritesFragment) AppRobot.tab(activity, R.id.favoritesFragment);
        assertEquals(List.of("51, 102, 204"), gridTexts(after));
    }

    @Test
    public void savedColorsAreStillThereWhenTheAppStartsAgainOnTheSameDatabaseFile() throws Exception {
        FragmentActivity activity = AppRobot.start();
        toggle(openDetails(activity, BLUE), true);
        toggle(openDetails(activity, ORANGE), true);
        // The first run ends: its activity and database close.
        activity.finish();
        AppRobot.idle();
        // Closing the first database releases the file, so the second build has to open it from
        // disk.
        appDatabase(activity).close();

        // A second start builds the database and view model anew, as a new process does.
        AppDatabase database = DatabaseModule.provideAppDatabase(RuntimeEnvironment.getApplication());
        // The view model is built by hand from the provider method and a new repository, without
        // the app's component, so nothing held from the first run is reused.
        MainViewModel second = new MainViewModel(new FavoritesRepositoryImpl(database.getColorDao()));
        List<Integer> colors = new ArrayList<>();
        // Rows from every emission are appended, so an early empty list adds nothing and the wait
        // ends once two rows have arrived.
        Observer<List<StoredColor>> observer = rows -> rows.forEach(row -> colors.add(row.color));
        second.savedColors.observeForever(observer);
        await(() -> colors.size() == 2);
        assertEquals(List.of(BLUE, ORANGE), colors);
        // observeForever is not tied to a lifecycle, so the observer is removed by hand before the
        // database closes.
        second.savedColors.removeObserver(observer);
        database.close();
    }
}
