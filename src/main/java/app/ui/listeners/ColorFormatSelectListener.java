/*
 * Stores the index of whichever option the user taps in a single-choice dialog into a shared
 * IntRef that other listeners can read.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.IntRef;

public final class ColorFormatSelectListener implements DialogInterface.OnClickListener {

    public final IntRef checkedItem;

    public ColorFormatSelectListener(IntRef checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checkedItem.element = which;
    }
}
