/*
 * Binds each child view of the settings layout by hand, reads the saved color format index from
 * MMKV to show its label, and gives the color format, rate and licenses entries their click
 * listeners. onCreateView sets kv and binding, and it must run before onViewCreated and
 * refreshColorFormat because both read them. Each listener receives this fragment and an int code.
 */
package chameleon.app.ui.screens;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import chameleon.app.R;

import com.tencent.mmkv.MMKV;

import databinding.FragmentSettingsBinding;

import kotlin.NoWhenBranchMatchedException;

import java.util.Locale;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.SettingsClickListener;

import prefs.ColorFormatPrefs;

import views.ViewUtils;

/**
 * Settings screen with color format, rate and licenses entries. The binding is valid only from
 * onCreateView until onDestroyView clears it.
 */
public final class SettingsFragment extends Fragment {

    /**
     * refreshColorFormat overwrites this with an element of ColorFormatPrefs.values(), picked by
     * the stored index.
     */
    public int colorFormat = 1;
    /**
     * Default MMKV instance, set in onCreateView just before the first refreshColorFormat call.
     */
    public MMKV kv;

    public FragmentSettingsBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false. The root is later cast to ConstraintLayout, so the
        // layout's root view must be one.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Every required view must be present in the inflated layout.
        int id;
        // id always holds the last id looked up, so after a break it names the missing view for
        // the exception message. The checks stop at the first missing view, in the order below.
        lookup:
        {
            id = R.id.colorFormat;
            ConstraintLayout colorFormat = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (colorFormat == null) {
                break lookup;
            }
            id = R.id.colorFormatDescription;
            TextView colorFormatDescription = (TextView) ViewUtils.findChildViewById(view, id);
            if (colorFormatDescription == null) {
                break lookup;
            }
            id = R.id.colorFormatIconWrapper;
            LinearLayout colorFormatIconWrapper = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (colorFormatIconWrapper == null) {
                break lookup;
            }
            id = R.id.colorFormatTitle;
            TextView colorFormatTitle = (TextView) ViewUtils.findChildViewById(view, id);
            if (colorFormatTitle == null) {
                break lookup;
            }
            id = R.id.licenses;
            ConstraintLayout licenses = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (licenses == null) {
                break lookup;
            }
            id = R.id.licensesDescription;
            TextView licensesDescription = (TextView) ViewUtils.findChildViewById(view, id);
            if (licensesDescription == null) {
                break lookup;
            }
            id = R.id.licensesIconWrapper;
            LinearLayout licensesIconWrapper = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (licensesIconWrapper == null) {
                break lookup;
            }
            id = R.id.licensesTitle;
            TextView licensesTitle = (TextView) ViewUtils.findChildViewById(view, id);
            if (licensesTitle == null) {
                break lookup;
            }
            id = R.id.rate;
            ConstraintLayout rate = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (rate == null) {
                break lookup;
            }
            id = R.id.rateDescription;
            TextView rateDescription = (TextView) ViewUtils.findChildViewById(view, id);
            if (rateDescription == null) {
                break lookup;
            }
            id = R.id.rateIconWrapper;
            LinearLayout rateIconWrapper = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (rateIconWrapper == null) {
                break lookup;
            }
            id = R.id.rateTitle;
            TextView rateTitle = (TextView) ViewUtils.findChildViewById(view, id);
            if (rateTitle == null) {
                break lookup;
            }
            id = R.id.title;
            TextView title = (TextView) ViewUtils.findChildViewById(view, id);
            if (title == null) {
                break lookup;
            }
            id = R.id.versionTextView;
            TextView versionTextView = (TextView) ViewUtils.findChildViewById(view, id);
            if (versionTextView == null) {
                break lookup;
            }

            // Built only after all fourteen child lookups have succeeded.
            binding = new FragmentSettingsBinding((ConstraintLayout) view, colorFormat, colorFormatDescription,
                    colorFormatIconWrapper, colorFormatTitle, licenses, licensesDescription, licensesIconWrapper,
                    licensesTitle, rate, rateDescription, rateIconWrapper, rateTitle, title, versionTextView);
            kv = MMKV.defaultMMKV();
            // Runs only after kv and binding are set, because it reads both of them.
            refreshColorFormat();
            return binding.root;
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated and refreshColorFormat throw NullPointerException if they are called after
        // this.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The version label is the localized string followed by a fixed version number.
        String version = getResources().getString(R.string.version) + " 1.3.2";
        binding.versionTextView.setText(version);

        int sdkInt = Build.VERSION.SDK_INT;
        // Tinting runs only on API 21 and below. On those levels sdkInt >= M is always false, so
        // the getColor(int) branch is the one taken.
        if (sdkInt <= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout rateIconWrapper = binding.rateIconWrapper;
            Resources resources = getResources();
            ViewUtils.applyTint(rateIconWrapper,
                    sdkInt >= Build.VERSION_CODES.M ? resources.getColor(R.color.blue, null)
                            : resources.getColor(R.color.blue));

            LinearLayout licensesIconWrapper = binding.licensesIconWrapper;
            Resources licensesResources = getResources();
            ViewUtils.applyTint(licensesIconWrapper,
                    sdkInt >= Build.VERSION_CODES.M ? licensesResources.getColor(R.color.green, null)
                            : licensesResources.getColor(R.color.green));
        }

        // The int given to each listener selects its action. SettingsClickListener serves two
        // entries, with code 1 for color format and 0 for licenses.
        binding.colorFormat.setOnClickListener(
                new SettingsClickListener(this, 1)
        );

        binding.rate.setOnClickListener(new ActionClickListener(this, 3));
        binding.licenses.setOnClickListener(
                new SettingsClickListener(this, 0)
        );
    }

    /**
     * Needs kv and binding set. A result of -1 from kv.decodeInt is treated as no stored format.
     */
    public final void refreshColorFormat() {
        // Reads the stored index under the key chameleon_color_format, with -1 as the fallback
        // when no value is stored.
        int value = kv.decodeInt("chameleon_color_format", -1);

        // On that first run it passes 0 to kv.encode under the same key and calls navigateUp() on
        // the nav controller before going on.
        if (value == -1) {
            kv.encode("chameleon_color_format", 0);
            NavHostFragment.findNavController(this).navigateUp();
            // Continue with the default format that was just stored.
            value = 0;
        }

        // The stored index must be within the bounds of ColorFormatPrefs.values(); otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        colorFormat = ColorFormatPrefs.values()[value];

        String formatDescription;
        // Only indexes 0 to 4 have a label. Any other value throws NoWhenBranchMatchedException.
        switch (ColorFormatPrefs.ordinalOf(colorFormat)) {
            case 0:
                // Only the hexadecimal label is lowercased. Locale.ROOT keeps the result the same
                // whatever the device locale is.
                formatDescription = getString(R.string.hexadecimal).toLowerCase(Locale.ROOT);
                break;
            case 1:
                formatDescription = getString(R.string.rgb);
                break;
            case 2:
                formatDescription = getString(R.string.hsv);
                break;
            case 3:
                formatDescription = getString(R.string.hsl);
                break;
            case 4:
                formatDescription = getString(R.string.cmyk);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The format label is added after a space to the shared description string, and the result
        // is shown under the color format entry.
        String description = getString(R.string.color_format_description) + " " + formatDescription;
        binding.colorFormatDescription.setText(description);
    }
}
