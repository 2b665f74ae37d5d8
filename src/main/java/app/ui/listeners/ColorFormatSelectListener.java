package app.ui.listeners;

import android.content.DialogInterface;

public final class ColorFormatSelectListener implements DialogInterface.OnClickListener {

    public final refs.CheckedItemHolder checkedItem;

    public ColorFormatSelectListener(refs.CheckedItemHolder checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only records the tapped index in the shared holder. Nothing is stored from here.
        checkedItem.index = which;
    }
}
