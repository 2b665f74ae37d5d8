/*
 * Layout listener that runs once: after the first layout pass it hands the details fragment to
 * that fragment's static header setup.
 */
package listeners;

import android.view.View;

import chameleon.app.ui.screens.DetailsFragment;

/**
 * Waits for the first layout pass of the details root, then sets up the header once.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final DetailsFragment fragment;

    public LayoutChangeListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself before the setup runs, so later layout passes never run the
        // setup again, including any pass the setup itself triggers.
        view.removeOnLayoutChangeListener(this);
        DetailsFragment.setupHeaderElevation(this.fragment);
    }
}
