/*
 * Holds the settings layout's root and its views with ids in final fields set once by the
 * constructor. Unlike some other bindings it has no getRoot, so callers read root directly.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for fragment_settings: the root and each view with an id.
 */
public final class FragmentSettingsBinding {
    public final ConstraintLayout root;
    /**
     * colorFormat, licenses and rate share one shape: a ConstraintLayout with a Description
     * TextView, an IconWrapper LinearLayout and a Title TextView.
     */
    public final ConstraintLayout colorFormat;
    public final TextView colorFormatDescription;
    public final LinearLayout colorFormatIconWrapper;
    public final TextView colorFormatTitle;
    public final ConstraintLayout licenses;
    public final TextView licensesDescription;
    public final LinearLayout licensesIconWrapper;
    public final TextView licensesTitle;
    public final ConstraintLayout rate;
    public final TextView rateDescription;
    public final LinearLayout rateIconWrapper;
    public final TextView rateTitle;
    /**
     * title and versionTextView stand outside the three groups.
     */
    public final TextView title;
    public final TextView versionTextView;

    /**
     * After root come fourteen positional parameters in alphabetical order of id. The runs of
     * TextViews and ConstraintLayouts let a swapped argument compile and bind the wrong view.
     */
    public FragmentSettingsBinding(ConstraintLayout root, ConstraintLayout colorFormat,
            TextView colorFormatDescription, LinearLayout colorFormatIconWrapper, TextView colorFormatTitle,
            ConstraintLayout licenses, TextView licensesDescription, LinearLayout licensesIconWrapper,
            TextView licensesTitle, ConstraintLayout rate, TextView rateDescription, LinearLayout rateIconWrapper,
            TextView rateTitle, TextView title, TextView versionTextView) {
        this.root = root;
        this.colorFormat = colorFormat;
        this.colorFormatDescription = colorFormatDescription;
        this.colorFormatIconWrapper = colorFormatIconWrapper;
        this.colorFormatTitle = colorFormatTitle;
        this.licenses = licenses;
        this.licensesDescription = licensesDescription;
        this.licensesIconWrapper = licensesIconWrapper;
        this.licensesTitle = licensesTitle;
        this.rate = rate;
        this.rateDescription = rateDescription;
        this.rateIconWrapper = rateIconWrapper;
        this.rateTitle = rateTitle;
        this.title = title;
        this.versionTextView = versionTextView;
    }
}
