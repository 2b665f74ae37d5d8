/*
 * Handles the positive button of two dialogs, chosen by kind. Kind 0 parses the typed text as a
 * color, copies its HSV components into the home fragment's brightness slider, color picker and
 * shared hsv array, and then refreshes the preview. Other kinds map the checked list index to a
 * color format, store that format's ordinal in MMKV, and ask the settings fragment to reload it. A
 * failure in either branch shows an error toast and is logged.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import chameleon.app.R;
import chameleon.app.ui.screens.HomeFragment;
import chameleon.app.ui.screens.SettingsFragment;

import com.tencent.mmkv.MMKV;

import prefs.ColorFormatPrefs;
import kotlin.jvm.internal.Ref.IntRef;

/**
 * kind 0 expects an EditText captured with a HomeFragment. Any other kind expects a
 * IntRef with a SettingsFragment.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object captured;
    public final Object fragment;

    public DialogClickListener(Object captured, Fragment fragment, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The starting value 2 survives only when the checked index is 2. Every other index
        // overwrites it below.
        int format = 2;
        switch (this.kind) {
            case 0:
                EditText editText = (EditText) this.captured;
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                try {
                    String input = editText.getText().toString();
                    // A "#" is added only when none is present, so "ff8800" becomes "#ff8800". An
                    // empty field becomes just "#", which fails to parse and shows the error
                    // toast.
                    if (!input.contains("#")) {
                        input = "#" + input;
                    }
                    // Color.parseColor accepts #RRGGBB and #AARRGGBB. It throws on anything else,
                    // which lands in the catch below.
                    int color = Color.parseColor(input);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    // The slider gets the value component.
                    homeFragment.binding.brightnessSlider.setValue(hsv[2]);
                    // The fragment's hsv array is updated element by element, not replaced, so
                    // every holder of the same array sees the new color.
                    float[] currentHsv = homeFragment.hsv;
                    currentHsv[0] = hsv[0];
                    currentHsv[1] = hsv[1];
                    currentHsv[2] = hsv[2];
                    homeFragment.binding.colorPicker.setColorFromHSV(hsv);
                    homeFragment.updatePreview();
                    return;
                } catch (Exception e) {
                    Toast.makeText(homeFragment.requireContext(), homeFragment.getResources().getString(R.string.h_dialog_error), Toast.LENGTH_SHORT).show();
                    Log.e("app_failures", "Failed to convert string to hexadecimal color:" + e.getMessage());
                    return;
                }
            default:
                IntRef checkedItemHolder = (IntRef) this.captured;
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                try {
                    // Maps the checked index to a format: 0→1, 1→3, 2→2, 3→4, anything else→5. The
                    // format's index is stored under the key.
                    int checked = checkedItemHolder.element;
                    if (checked != 0) {
                        if (checked != 1) {
                            if (checked != 2) {
                                format = checked != 3 ? 5 : 4;
                            }
                        } else {
                            format = 3;
                        }
                    } else {
                        format = 1;
                    }
                    MMKV mmkv = settingsFragment.kv;
                    mmkv.encode("chameleon_color_format", ColorFormatPrefs.ordinalOf(format));
                    // Called after encode, so the new format is already stored when the fragment
                    // reloads.
                    settingsFragment.refreshColorFormat();
                    return;
                } catch (Exception e2) {
                    Toast.makeText(settingsFragment.requireContext(), settingsFragment.getResources().getString(R.string.h_dialog_error), Toast.LENGTH_SHORT).show();
                    Log.e("app_failures", "Failed to convert string to hexadecimal color:" + e2.getMessage());
                    return;
                }
        }
    }
}
