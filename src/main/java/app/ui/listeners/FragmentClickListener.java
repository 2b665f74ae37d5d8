package app.ui.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertController;
import androidx.emoji2.text.l_2;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import chameleon.app.R;
import chameleon.app.ui.screens.BottomSheetFragment;
import chameleon.app.ui.screens.DetailsFragment;
import chameleon.app.ui.screens.HomeFragment;
import chameleon.app.viewmodels.MainViewModel;

import coroutines.DispatcherProvider;
import dialog.DialogBuilder;
import jobs.AppliedStateColorJob;
import jobs.InitialStateColorJob;
import reflect.Property;

import java.util.Arrays;

/**
 * Shared click handler for three screens: kind 0 expects a BottomSheetFragment, 1 a
 * DetailsFragment, and any other value a HomeFragment as target; a mismatch throws
 * ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener {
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
                int sheetDefaultMode = BottomSheetFragment.defaultMode;
                NavController sheetNavController = NavHostFragment.findNavController(bottomSheetFragment);
                sheetNavController.g();
                return;
            case 1:
                DetailsFragment detailsFragment = (DetailsFragment) this.target;
                Property<Object>[] properties = DetailsFragment.delegatedProperties;
                // Constant 1 is VIRTUAL_KEY, and flag 2 asks to ignore the global haptic setting.
                view.performHapticFeedback(1, 2);
                // Which job is launched depends on whether the initial state was already applied.
                // Both jobs get the same color and run on the background dispatcher.
                if (detailsFragment.hasAppliedInitialState) {
                    MainViewModel mainViewModel2 = detailsFragment.viewModel;
                    int colorTransition2 = detailsFragment.getColor2();
                    l_2.E(l_2.y(mainViewModel2), DispatcherProvider.background, 0, new AppliedStateColorJob(mainViewModel2, colorTransition2, null), 2, null);
                    return;
                }
                MainViewModel mainViewModel = detailsFragment.viewModel;
                int colorTransition = detailsFragment.getColor2();
                l_2.E(l_2.y(mainViewModel), DispatcherProvider.background, 0, new InitialStateColorJob(mainViewModel, colorTransition, null), 2, null);
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int homeDefaultMode = HomeFragment.defaultMode;
                RelativeLayout relativeLayout = new RelativeLayout(homeFragment.Y());
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the layout takes full width and
                // only the height the field needs.
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                EditText editText = new EditText(homeFragment.X());
                // Masking with 0xFFFFFF drops alpha, so the hint always has six hex digits; opaque
                // red gives "#FF0000".
                String strFormat = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(Color.HSVToColor(homeFragment.hsv) & 16777215)}, 1));
                editText.setHint(strFormat);
                editText.setEllipsize(TextUtils.TruncateAt.END);
                // 4096 is TYPE_TEXT_FLAG_CAP_CHARACTERS, which asks the keyboard for upper-case
                // letters.
                editText.setInputType(4096);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(homeFragment.x().getDimensionPixelSize(R.dimen.alert_dialog_padding), 0, homeFragment.x().getDimensionPixelSize(R.dimen.alert_dialog_padding), 0);
                editText.setLayoutParams(layoutParams);
                editText.setTextSize(15.0f);
                editText.setPadding(homeFragment.x().getDimensionPixelSize(R.dimen.edit_text_horizontal_padding), homeFragment.x().getDimensionPixelSize(R.dimen.edit_text_vertical_padding), homeFragment.x().getDimensionPixelSize(R.dimen.edit_text_horizontal_padding), homeFragment.x().getDimensionPixelSize(R.dimen.edit_text_vertical_padding));
                // uiMode & 48 keeps the night-mode bits. Values 0 (undefined) and 32 (night) get
                // the black tint, and any other value gets the grey one. Alpha 0x0D makes either
                // tint about 5% opaque.
                editText.setBackgroundColor(Color.parseColor((homeFragment.Y().getResources().getConfiguration().uiMode & 48) == 0 || (homeFragment.Y().getResources().getConfiguration().uiMode & 48) == 32 ? "#0D000000" : "#0D111111"));
                relativeLayout.addView(editText);
                DialogBuilder materialAlertDialogBuilder = new DialogBuilder(homeFragment.Y());
                String string = homeFragment.x().getString(R.string.h_dialog_title);
                AlertController.AlertParams alertParams = materialAlertDialogBuilder.params;
                alertParams.d = string;
                alertParams.f = homeFragment.x().getString(R.string.h_dialog_message);
                materialAlertDialogBuilder.params.o = relativeLayout;
                String confirmText = homeFragment.x().getString(R.string.h_dialog_confirm);
                // On confirm, this listener reads the field and applies the color to this
                // fragment.
                DialogClickListener confirmListener = new DialogClickListener(editText, homeFragment, 0);
                materialAlertDialogBuilder.params.g = confirmText;
                materialAlertDialogBuilder.params.h = confirmListener;
                String cancelText = homeFragment.x().getString(R.string.h_dialog_cancel);
                CancelClickListener cancelListener = CancelClickListener.cancelHome;
                materialAlertDialogBuilder.params.i = cancelText;
                materialAlertDialogBuilder.params.j = cancelListener;
                materialAlertDialogBuilder.create().show();
                return;
        }
    }
}
