package app.ui.listeners;

import android.view.View;

import chameleon.app.ui.screens.DetailsFragment;

import databinding.DetailsFragmentBinding;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Slides the header in once scrollY reaches threshold and back out below it. The shared
 * BooleanRef records which way the header last moved.
 */
public final class HeaderScrollListener implements View.OnScrollChangeListener {
    public final DetailsFragment fragment;
    public final float headerOffset;
    public final BooleanRef showingHeader;
    public final float threshold;

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float limit = this.threshold;
        BooleanRef showingHeader = this.showingHeader;
        DetailsFragment detailsFragment = this.fragment;
        float offset = this.headerOffset;
        boolean visible;
        // Checking the stored state means an animation starts only when the threshold is crossed,
        // not on every scroll event.
        if (scrollY >= limit && !showingHeader.element) {
            DetailsFragmentBinding detailsFragmentBinding2 = detailsFragment.binding;
            detailsFragmentBinding2.header.animate().translationY(0.0f).setDuration(200L);
            visible = true;
        } else {
            if ((scrollY < limit) && showingHeader.element) {
                DetailsFragmentBinding detailsFragmentBinding3 = detailsFragment.binding;
                // Hidden means shifted up by headerOffset from the laid-out position.
                detailsFragmentBinding3.header.animate().translationY(-offset).setDuration(200L);
                visible = false;
            } else {
                return;
            }
        }
        showingHeader.element = visible;
    }

    public HeaderScrollListener(float threshold, BooleanRef showingHeader, DetailsFragment detailsFragment, float headerOffset) {
        this.threshold = threshold;
        this.showingHeader = showingHeader;
        this.fragment = detailsFragment;
        this.headerOffset = headerOffset;
    }
}
