/*
 * Holds five views in final fields set once by the constructor; nothing here looks views up, so
 * the caller supplies them.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for fragment_bottom_sheet: the root and each view with an id.
 */
public final class BottomSheetFragmentBinding {
    public final ConstraintLayout root;
    public final TextView cancel;
    public final LinearLayout exportAsImage;
    public final TextView exportTextView;
    public final ImageView imageIcon;

    /**
     * Arguments go by position, and cancel and exportTextView are both TextViews, so swapping them
     * still compiles.
     */
    public BottomSheetFragmentBinding(ConstraintLayout root, TextView cancel, LinearLayout exportAsImage,
            TextView exportTextView, ImageView imageIcon) {
        this.root = root;
        this.cancel = cancel;
        this.exportAsImage = exportAsImage;
        this.exportTextView = exportTextView;
        this.imageIcon = imageIcon;
    }
}
