/*
 * Runs one of three actions on a view click, chosen by kind: close the bottom sheet, add or remove
 * the details color from favorites in a background coroutine, or open the home screen's hex-entry
 * dialog. The dialog branch builds an EditText inside a RelativeLayout and styles it from
 * dimension resources and the night-mode setting. It then wires DialogClickListener kind 0 to the
 * confirm button and the shared cancel listener to the negative button. The fragment is cast per
 * kind, so kind and fragment type must match.
 */
package app.ui.listeners;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import chameleon.app.R;
import chameleon.app.ui.screens.BottomSheetFragment;
import chameleon.app.ui.screens.DetailsFragment;
import chameleon.app.ui.screens.HomeFragment;
import chameleon.app.viewmodels.MainViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import jobs.AddFavoriteJob;
import jobs.RemoveFavoriteJob;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * 0 closes the sheet, 1 toggles favorites, and any other value opens the hex dialog.
     */
    public final int kind;
    public final Object target;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                NavController sheetNavController = NavHostFragment.findNavController(bottomSheetFragment);
                // Pops the sheet off the back stack.
                sheetNavController.navigateUp();
                return;
            case 1:
                DetailsFragment detailsFragment = (DetailsFragment) this.target;
                // FLAG_IGNORE_GLOBAL_SETTING makes the vibration play even when the user has
                // turned off haptic feedback system-wide.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                // Which job is launched depends on whether the color is already a favourite.
                // Both jobs get the same color and run on the background dispatcher.
                if (detailsFragment.isFavorite) {
                    MainViewModel model = detailsFragment.viewModel;
                    int color = detailsFragment.getColor();
                    // The coroutine runs in the view model's scope, so it is cancelled when the
                    // view model is cleared, not when the fragment's view goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveFavoriteJob(model, color, null));
                    return;
                }
                MainViewModel model = detailsFragment.viewModel;
                int color = detailsFragment.getColor();
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddFavoriteJob(model, color, null));
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                RelativeLayout relativeLayout = new RelativeLayout(homeFragment.requireContext());
                // The layout takes full width and only the height the field needs.
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                EditText editText = new EditText(homeFragment.requireActivity());
                // The hint shows the current color as #RRGGBB, so hsv {0, 1, 1} gives "#FF0000".
                String hexHint = String.format("#%06X", Color.HSVToColor(homeFragment.hsv) & 0xFFFFFF);
                editText.setHint(hexHint);
                editText.setEllipsize(TextUtils.TruncateAt.END);
                // Asks the keyboard for upper-case letters.
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(homeFragment.getResources().getDimensionPixelSize(R.dimen.alert_dialog_padding), 0, homeFragment.getResources().getDimensionPixelSize(R.dimen.alert_dialog_padding), 0);
                editText.setLayoutParams(layoutParams);
                // A bare float in setTextSize is in scaled pixels, so 15 follows the user's font
                // scale.
                editText.setTextSize(15.0f);
                editText.setPadding(homeFragment.getResources().getDimensionPixelSize(R.dimen.edit_text_horizontal_padding), homeFragment.getResources().getDimensionPixelSize(R.dimen.edit_text_vertical_padding), homeFragment.getResources().getDimensionPixelSize(R.dimen.edit_text_horizontal_padding), homeFragment.getResources().getDimensionPixelSize(R.dimen.edit_text_vertical_padding));
                // Undefined and night modes get the black tint, and any other value gets the grey
                // one. Alpha 0x0D makes either tint about 5% opaque.
                editText.setBackgroundColor(Color.parseColor((homeFragment.requireContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_UNDEFINED || (homeFragment.requireContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "#0D000000" : "#0D111111"));
                relativeLayout.addView(editText);
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(homeFragment.requireContext());
                String string = homeFragment.getResources().getString(R.string.h_dialog_title);
                materialAlertDialogBuilder.setTitle(string);
                materialAlertDialogBuilder.setMessage(homeFragment.getResources().getString(R.string.h_dialog_message));
                materialAlertDialogBuilder.setView(relativeLayout);
                String confirmText = homeFragment.getResources().getString(R.string.h_dialog_confirm);
                // The confirm listener holds this EditText, so it reads whatever text is in the
                // field when the button is pressed.
                DialogClickListener confirmListener = new DialogClickListener(editText, homeFragment, 0);
                materialAlertDialogBuilder.setPositiveButton(confirmText, confirmListener);
                String cancelText = homeFragment.getResources().getString(R.string.h_dialog_cancel);
                CancelClickListener cancelListener = CancelClickListener.cancelHome;
                // The negative button only cancels the dialog.
                materialAlertDialogBuilder.setNegativeButton(cancelText, cancelListener);
                // A new layout, field and dialog are built on each click, so text typed into an
                // earlier dialog is not kept.
                materialAlertDialogBuilder.create().show();
                return;
        }
    }
}
