/*
 * Dialog button listener that cancels its dialog on any press. The two shared static instances
 * hold kinds 0 and 1 so callers can reuse them.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener cancelHome = new CancelClickListener(0);
    public static final CancelClickListener cancelSettings = new CancelClickListener(1);
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both branches call cancel(), which also fires the dialog's cancel listener if one is
        // set.
        switch (this.kind) {
            case 0:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
