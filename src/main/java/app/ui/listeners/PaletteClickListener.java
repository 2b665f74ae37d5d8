package app.ui.listeners;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import chameleon.app.R;
import chameleon.app.ui.screens.PaletteFragment;

import java.util.List;

/**
 * Mode 0 generates a palette, mode 1 steps forward, and any other mode opens details for the
 * clicked swatch's color.
 */
public final class PaletteClickListener implements View.OnClickListener {

    public final PaletteFragment fragment;
    public final int mode;

    public PaletteClickListener(PaletteFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            // generates a new palette and adds it to the palette history
            case 0: {

                // Generating while stepped back discards all newer palettes first. For example,
                // with size 5 and index 2, diff is 2, so three entries are kept and the new
                // palette makes four, with index 3. The history list becomes a subList view, and
                // the add writes through it.
                List<Integer> palette = fragment.paletteViewModel.generatePalette();

                fragment.updateSwatches(palette);

                // updates the palette history
                // finds the difference between the front of the queue and the current index
                int diff = fragment.history.palettes.size() - 1 - fragment.history.index;

                // if the current index is not at the front of the queue
                if (diff > 0) {
                    // removes all newer than current elements
                    fragment.history.palettes =
                            fragment.history.palettes.subList(0,
                                    fragment.history.palettes.size() - diff);
                }

                // add most recent palette to front
                fragment.history.palettes.add(palette);

                // reset index
                fragment.history.index = fragment.history.palettes.size() - 1;

                // enable and disable buttons if necessary
                fragment.updateNavigationButtons();
                break;
            }

            // navigate forward through the palette history
            case 1: {

                // if the palette history is not at the front of the queue, get the next palette
                if (fragment.history.index < fragment.history.palettes.size() - 1) {
                    // The guard keeps the index at most size - 1. The pre-increment stores the new
                    // index before the lookup.
                    fragment.updateSwatches(fragment.history.palettes.get(++fragment.history.index));
                    // enable and disable buttons if necessary
                    fragment.updateNavigationButtons();
                }
                break;
            }

            default: {
                Drawable background = view.getBackground();
                // Only swatches with a ColorDrawable background navigate. Any other background is
                // ignored silently.
                if (background instanceof ColorDrawable) {
                    try {
                        int color = ((ColorDrawable) background).getColor();
                        NavController navController = NavHostFragment.findNavController(fragment);

                        Bundle args = new Bundle();
                        args.putInt("color", color);
                        navController.navigate(R.id.action_paletteFragment_to_detailsFragment, args,
                                null);
                    } catch (Exception exception) {
                        // A navigation failure is logged with the swatch color and otherwise
                        // ignored.
                        Log.d("app_failures", "Failure in navigation: " + ((ColorDrawable) background).getColor());
                    }
                }
            }
        }
    }
}
