package app.ui.listeners;

import android.content.DialogInterface;

public final class ColorFormatSelectListener implements DialogInterface.OnClickListener {

    public final kotlin.jvm.internal.Ref.IntRef checkedItem;

    public ColorFormatSelectListener(kotlin.jvm.internal.Ref.IntRef checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only records the tapped index in the shared holder. Nothing is stored from here.
        checkedItem.element = which;
    }
}
