/*
 * Reacts to each new list of saved colors by updating the screen it was made for, chosen by mode.
 * In mode 2 it records whether the details screen's color is saved and switches the favourite icon
 * to match. In any other mode it fills the favourites grid and toggles the grid's empty state. The
 * fragment is cast on every change, so a mode that does not match the fragment fails with
 * ClassCastException.
 */
package observers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import chameleon.app.R;
import chameleon.app.data.local.entities.StoredColor;
import chameleon.app.ui.screens.DetailsFragment;
import chameleon.app.ui.screens.FavoritesFragment;

import java.util.List;

/**
 * Observer of the saved colors: mode 2 expects a DetailsFragment, any other mode a
 * FavoritesFragment as target.
 */
public final class FragmentObserver implements Observer<List<StoredColor>> {
    public final Fragment fragment;
    public final int mode;

    public FragmentObserver(Fragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onChanged(List<StoredColor> colors) {
        if (mode == 2) {
            // The favourite indicator is filled while the shown color is among the saved ones.
            DetailsFragment detailsFragment = (DetailsFragment) fragment;
            // Raw ARGB ints are compared, so a color that differs only in alpha counts as not
            // saved; duplicates in the list still give true.
            boolean saved = false;
            for (StoredColor storedColor : colors) {
                if (storedColor.color == detailsFragment.getColor()) {
                    saved = true;
                }
            }
            detailsFragment.isFavorite = saved;
            detailsFragment.binding.favoriteIndicator.setImageResource(
                    saved ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
            return;
        }
        // The grid shows the saved colors; the empty state shows when there are none.
        FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
        favoritesFragment.adapter.setColors(colors);
        // An empty list shows the empty-state view. A non-empty list hides it with GONE, so it
        // takes no layout space.
        favoritesFragment.binding.noFavorites.setVisibility(colors.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
