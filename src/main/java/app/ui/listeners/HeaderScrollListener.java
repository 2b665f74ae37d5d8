/*
 * Scroll callback for the details screen. It shows the header by animating its translation to 0
 * and hides it by translating it up by headerOffset, each over 200 ms.
 */
package app.ui.listeners;

import android.view.View;

import chameleon.app.ui.screens.DetailsFragment;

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
        boolean visible;
        // Testing the flag as well as the position starts an animation only at a crossing, not on
        // every scroll event. With threshold 300, scrolling from 280 to 320 shows the header once,
        // and going on to 500 changes nothing.
        if (scrollY >= threshold && !showingHeader.element) {
            fragment.binding.header.animate().translationY(0.0f).setDuration(200L);
            visible = true;
        } else {
            if ((scrollY < threshold) && showingHeader.element) {
                fragment.binding.header.animate().translationY(-headerOffset).setDuration(200L);
                visible = false;
            } else {
                return;
            }
        }
        // The flag changes when the animation starts, not when it finishes.
        showingHeader.element = visible;
    }

    public HeaderScrollListener(float threshold, BooleanRef showingHeader, DetailsFragment detailsFragment, float headerOffset) {
        this.threshold = threshold;
        this.showingHeader = showingHeader;
        this.fragment = detailsFragment;
        this.headerOffset = headerOffset;
    }
}
