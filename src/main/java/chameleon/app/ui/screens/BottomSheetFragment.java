/*
 * Shows a bottom sheet for a palette. The layout is inflated, its four required views are checked
 * and wrapped in a binding, and the palette colors are copied from the navigation arguments into
 * colors. The arguments are parsed lazily through NavArgsLazy, which pulls the Bundle from
 * ArgumentsSupplier, so they are first read inside onCreateView. onViewCreated then attaches the
 * cancel and export listeners, each handed this fragment, and onDestroyView drops the binding.
 */
package chameleon.app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.BottomSheetFragmentBinding;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.FragmentClickListener;
import app.ui.listeners.PaletteArgs;

import kotlin.jvm.internal.Reflection;

import views.ViewUtils;

public final class BottomSheetFragment extends BottomSheetDialogFragment {
    public int[] colors;
    /**
     * Resolved on the first getValue call; a fragment created without arguments makes
     * ArgumentsSupplier throw IllegalStateException at that moment, here during onCreateView.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PaletteArgs.class),
            new ArgumentsSupplier(this));
    public BottomSheetFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(chameleon.app.R.layout.fragment_bottom_sheet, container, false);
        // missingId is moved forward before each lookup, so the NullPointerException at the end
        // names the view that came back null. If cancel is absent, for example, the message
        // carries the cancel resource name.
        int missingId = chameleon.app.R.id.cancel;
        TextView cancel = (TextView) ViewUtils.findChildViewById(view, chameleon.app.R.id.cancel);
        if (cancel != null) {
            missingId = chameleon.app.R.id.exportAsImage;
            LinearLayout exportAsImage = (LinearLayout) ViewUtils.findChildViewById(view,
                    chameleon.app.R.id.exportAsImage);
            if (exportAsImage != null) {
                missingId = chameleon.app.R.id.exportTextView;
                TextView exportTextView = (TextView) ViewUtils.findChildViewById(view,
                        chameleon.app.R.id.exportTextView);
                if (exportTextView != null) {
                    missingId = chameleon.app.R.id.imageIcon;
                    ImageView imageIcon = (ImageView) ViewUtils.findChildViewById(view, chameleon.app.R.id.imageIcon);
                    if (imageIcon != null) {
                        binding = new BottomSheetFragmentBinding((ConstraintLayout) view, cancel, exportAsImage,
                                exportTextView, imageIcon);
                        colors = ((PaletteArgs) args.getValue()).paletteColors;
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Cancel button
        binding.cancel.setOnClickListener(new FragmentClickListener(this, 0));

        // Export as image button
        binding.exportAsImage.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on, for example on the back stack; any code reading binding after this
        // point sees null.
        binding = null;
    }
}
