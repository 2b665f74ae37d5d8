package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import chameleon.app.R;
import chameleon.app.ui.screens.SettingsFragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import kotlin.jvm.internal.Ref.IntRef;

import prefs.ColorFormatPrefs;

/**
 * Mode 0 opens the open source licenses screen. Any other mode shows the color format dialog.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;
    public final int mode;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            // opens the open source licenses page
            case 0: {
                Intent startActivityIntent = new Intent(fragment.requireContext(),
                        OssLicensesMenuActivity.class);
                fragment.startActivity(startActivityIntent);
                break;
            }

            default: {
                // a dialog pops up displaying different ways colors can be shown / formatted
                // and lets the user pick one of them

                // create a layout params variable
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // create a relative layout
                RelativeLayout layout = new RelativeLayout(fragment.requireContext());
                // set layout params to given layout params
                layout.setLayoutParams(layoutParams);

                // array of different color format types
                String[] items = new String[]{
                        fragment.getString(R.string.hexadecimal),
                        fragment.getString(R.string.hsv),
                        fragment.getString(R.string.rgb),
                        fragment.getString(R.string.hsl),
                        fragment.getString(R.string.cmyk)
                };

                String storedColorFormat;

                // set the checked item to the stored color format preference
                switch (ColorFormatPrefs.ordinalOf(fragment.colorFormat)) {

                    case 0: {
                        storedColorFormat = items[0];
                        break;
                    }

                    case 1: {
                        storedColorFormat = items[2];
                        break;
                    }

                    case 2: {
                        storedColorFormat = items[1];
                        break;
                    }

                    case 3: {
                        storedColorFormat = items[3];
                        break;
                    }

                    case 4: {
                        storedColorFormat = items[4];
                        break;
                    }

                    default: {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }

                // The same holder is passed to the list listener and the confirm listener. This
                // way confirm sees whatever was last tapped in the list.
                IntRef checkedItem = new IntRef();
                // set the checked item to the index of the stored color mode
                checkedItem.element = kotlin.collections.ArraysKt.indexOf(items, storedColorFormat);
                // build a dialog
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());

                // sets the title and layout of the dialog, and specifies what should happen
                // when the options of the dialog are clicked on
                String message = fragment.getString(R.string.select_a_color_format);
                // This is read before any tap, so it only sets the initial selection.
                int singleChoiceItems = checkedItem.element;
                DialogInterface.OnClickListener onClickListener
                        = new ColorFormatSelectListener(checkedItem);

                dialogBuilder.setTitle(message);
                dialogBuilder.setView(layout);
                dialogBuilder.setSingleChoiceItems(items, singleChoiceItems, onClickListener);

                // confirm text
                String confirmString = fragment.getResources().getString(R.string.h_dialog_confirm);
                // dialog click listener
                DialogInterface.OnClickListener dialogClickListener =
                        new DialogClickListener(checkedItem, fragment, 1);
                // set ok button with confirmation string and click listener
                dialogBuilder.setPositiveButton(confirmString, dialogClickListener);
                // cancel text
                String cancelString = fragment.getResources().getString(R.string.h_dialog_cancel);
                // cancel click listener
                DialogInterface.OnClickListener cancelClickListener = CancelClickListener.cancelSettings;
                // set cancel button with cancel string and click listener
                // The cancel button shares one static listener rather than a fresh instance per
                // dialog.
                dialogBuilder.setNegativeButton(cancelString, cancelClickListener);

                // create and show the dialog
                dialogBuilder.create().show();
            }
        }
    }
}
