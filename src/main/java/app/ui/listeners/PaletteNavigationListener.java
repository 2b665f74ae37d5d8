/*
 * Handles clicks on the palette screen's navigation controls, with mode choosing the action. Mode
 * 0 steps back one entry in the fragment's palette history, shows it on the swatches and refreshes
 * the navigation buttons. Any other mode copies the palette at the current history index into an
 * int array and passes it under "paletteColors" when navigating to the bottom sheet. Both paths
 * read the fragment's shared history index.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import chameleon.app.R;
import chameleon.app.ui.screens.PaletteFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PaletteNavigationListener implements View.OnClickListener {

    public final PaletteFragment fragment;
    public final int mode;

    public PaletteNavigationListener(PaletteFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            // when the user presses the back button, navigate back to the previous palette
            case 0: {
                // The guard makes back a no-op on the first palette. The pre-decrement moves the
                // index before the lookup, so index 2 shows palette 1.
                if (fragment.history.index > 0) {
                    // get the previous palette
                    List<Integer> palette = fragment.history.palettes.get(--fragment.history.index);
                    // display it on the swatches
                    fragment.updateSwatches(palette);

                    fragment.updateNavigationButtons();
                }
                break;
            }

            default: {

                try {
                    // copy the current palette into an int array
                    Collection<Integer> palette =
                            fragment.history.palettes.get(fragment.history.index);
                    // Each boxed color is unboxed into one slot, in iteration order, because a
                    // Bundle takes a plain int array.
                    int[] array = new int[palette.size()];
                    Iterator<Integer> iterator = palette.iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        array[i] = iterator.next().intValue();
                        i++;
                    }

                    NavController navController = NavHostFragment.findNavController(fragment);

                    Bundle args = new Bundle();
                    args.putIntArray("paletteColors", array);

                    navController.navigate(R.id.action_paletteFragment_to_bottomSheetFragment, args,
                            null);
                } catch (Exception e) {
                    Log.d("app_failures", "Failed to navigate to bottom sheet");
                }
                break;
            }
        }
    }
}
