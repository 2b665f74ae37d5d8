/*
 * Shows a generated palette as five clickable text swatches and keeps earlier palettes in history
 * together with the index of the one on screen. onCreateView checks five required views, reads the
 * stored color format and fetches the activity-scoped PaletteViewModel. onViewCreated then builds
 * the swatches, shows either a freshly generated palette or the one at history.index, and attaches
 * the create, back, forward and options listeners. updateSwatches paints each swatch and writes
 * its value in the stored format, while updateNavigationButtons dims back or forward at the ends
 * of history. history outlives view rebuilds, whereas swatches is emptied whenever a view is
 * created or destroyed.
 */
package chameleon.app.ui.screens;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.math.MathKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import chameleon.app.viewmodels.PaletteViewModel;

import com.tencent.mmkv.MMKV;

import databinding.FragmentBinding;

import kotlin.NoWhenBranchMatchedException;

import app.graphics.PathShape;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.PaletteClickListener;
import app.ui.listeners.PaletteNavigationListener;

import prefs.ColorFormatPrefs;

import views.ViewUtils;

public final class PaletteFragment extends Fragment {
    public PaletteViewModel paletteViewModel;
    public FragmentBinding binding;
    /**
     * palettes holds each palette in the order it was added, and index points at the one shown;
     * updateNavigationButtons treats 0 and palettes.size() - 1 as the two ends.
     */
    public PaletteHistory history = new PaletteHistory(new ArrayList<>(), 0);
    /**
     * Holds only the TextViews of the current view, in the order they were added to the palette
     * container; updateSwatches colors them in that order.
     */
    public final List<TextView> swatches = new ArrayList<>();
    public int storedColorFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(chameleon.app.R.layout.fragment_palette, container, false);
        // missingId always holds the id being looked up, so the exception at the end names
        // whichever required view was absent.
        int missingId = chameleon.app.R.id.back;
        ImageView back = (ImageView) ViewUtils.findChildViewById(view, chameleon.app.R.id.back);
        if (back != null) {
            missingId = chameleon.app.R.id.colorPalette;
            LinearLayout colorPalette = (LinearLayout) ViewUtils.findChildViewById(view,
                    chameleon.app.R.id.colorPalette);
            if (colorPalette != null) {
                missingId = chameleon.app.R.id.createBtn;
                Button createBtn = (Button) ViewUtils.findChildViewById(view, chameleon.app.R.id.createBtn);
                if (createBtn != null) {
                    missingId = chameleon.app.R.id.forward;
                    ImageView forward = (ImageView) ViewUtils.findChildViewById(view, chameleon.app.R.id.forward);
                    if (forward != null) {
                        missingId = chameleon.app.R.id.optionsIcon;
                        ImageView optionsIcon = (ImageView) ViewUtils.findChildViewById(view,
                                chameleon.app.R.id.optionsIcon);
                        if (optionsIcon != null) {
                            binding = new FragmentBinding((ConstraintLayout) view, back, colorPalette, createBtn,
                                    forward, optionsIcon);
                            final var prefs = MMKV.defaultMMKV();
                            final int colorFormatInt = prefs.decodeInt("chameleon_color_format", -1);
                            // Read once per view creation; updateSwatches formats every swatch
                            // with this value until the view is rebuilt.
                            storedColorFormat = ColorFormatPrefs.values()[colorFormatInt];
                            // Emptied before onViewCreated adds five new swatches, so TextViews
                            // from an earlier layout never sit in the list beside the new ones.
                            swatches.clear();

                            // Look up the activity-scoped view model or create it
                            final FragmentActivity activity = requireActivity();
                            final String canonicalName = PaletteViewModel.class.getCanonicalName();
                            if (canonicalName == null) {
                                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                            }
                            final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                            // Scoped to the activity, so this PaletteViewModel instance is shared
                            // with other fragments of the activity and outlives this view.
                            paletteViewModel = new ViewModelProvider(activity).get(key, PaletteViewModel.class);

                            ConstraintLayout root;
                            switch (binding.layoutType) {
                                case 0:
                                    root = binding.root;
                                    break;
                                default:
                                    root = binding.root;
                                    break;
                            }
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied together with the view so updateSwatches cannot paint TextViews of a detached
        // layout; history is kept for the next view.
        swatches.clear();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Five swatches are created in code; with weight 1 each gets an equal share of the
        // container's spare space along its orientation.
        for (int i = 0; i < 5; i++) {
            final TextView swatch = new TextView(requireContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.weight = 1.0f;
            swatch.setLayoutParams(params);

            swatch.setClickable(true);
            swatch.setFocusable(true);

            // 16 dp converted to pixels and rounded: at density 2.0 this gives 32 px of padding on
            // each side.
            final int padding = MathKt.roundToInt(16 * getResources().getDisplayMetrics().density);
            swatch.setPadding(padding, padding, padding, padding);
            swatch.setGravity(Gravity.CENTER_VERTICAL);
            // generateViewId yields an id that does not clash with the ids generated for
            // resources.
            swatch.setId(View.generateViewId());

            swatch.setOnClickListener(new PaletteClickListener(this, 2));

            swatches.add(swatch);
            ((LinearLayout) binding.itemContainer).addView(swatch);
        }

        // With no palettes yet, one is generated and stored as entry 0; otherwise the entry at
        // history.index is shown again, the path taken when the view is rebuilt with history
        // intact.
        if (history.palettes == null || history.palettes.isEmpty()) {
            final List<Integer> colors = paletteViewModel.generatePalette();
            history.palettes.add(colors);
            history.index = 0;
            updateSwatches(colors);
        } else {
            updateSwatches(history.palettes.get(history.index));
        }
        // Called after the swatches are filled so the arrow dimming matches the index now on
        // screen.
        updateNavigationButtons();

        binding.createBtn.setOnClickListener(new PaletteClickListener(this, 0));
        binding.back.setOnClickListener(new PaletteNavigationListener(this, 0));

        binding.forward.setOnClickListener(new PaletteClickListener(this, 1));
        binding.optionsIcon.setOnClickListener(new PaletteNavigationListener(this, 1));
    }

    /**
     * A null or empty list leaves the swatches unchanged. Colors are dealt out cyclically through
     * index modulo size: three colors across five swatches give colors 0, 1, 2, 0, 1.
     */
    public final void updateSwatches(List<Integer> colors) {
        if (colors == null || colors.isEmpty()) return;
        final int size = colors.size();

        // Colors are reused in order when there are more swatches than colors
        int index = 0;
        for (final TextView swatch : swatches) {
            final int color = colors.get(index);
            swatch.setBackgroundColor(color);

            final String valueText;

            // Position 0 prints the low 24 bits as hex, so 0xFF3366CC shows as #3366CC; position 1
            // prints decimal red, green and blue, here 51, 102, 204; positions 3 and 4 delegate to
            // PathShape helpers.
            switch (ColorFormatPrefs.ordinalOf(storedColorFormat)) {
                case 0 -> valueText = String.format("#%06X", (0xFFFFFF & color));
                case 1 -> valueText = Color.red(color) + ", "
                        + Color.green(color) + ", "
                        + Color.blue(color);
                // Hue is rounded to whole degrees and saturation and value to whole percents, so
                // opaque white reads 0°, 0%, 100%.
                case 2 -> {
                    try {
                        final float[] hsv = new float[3];
                        Color.colorToHSV(color, hsv);
                        final float h = hsv[0], s = hsv[1], v = hsv[2];
                        valueText = MathKt.roundToInt(h) + "°, "
                                + MathKt.roundToInt(s * 100) + "%, "
                                + MathKt.roundToInt(v * 100) + "%";
                    } catch (Exception save) {
                        throw save;
                    }
                }
                case 3 -> valueText = PathShape.hsvToHslString(color);
                case 4 -> valueText = PathShape.cmykString(color);
                // Any other position throws NoWhenBranchMatchedException, so each new format value
                // needs its own branch here.
                default -> throw new NoWhenBranchMatchedException();
            }

            swatch.setText(valueText);
            final int r = Color.red(color);
            final int g = Color.green(color);
            final int b = Color.blue(color);
            // Brightness is the weighted sum 0.299 R + 0.587 G + 0.114 B scaled to 0..1, and the
            // text turns black only when it is above 0.5. White 255, 255, 255 gives 1.0 and black
            // text; pure red 255, 0, 0 gives 0.299 and white text.
            final double brightness = (0.299 * r + 0.587 * g + 0.114 * b) / 255;
            final boolean isDark = 1 - brightness < 0.5;

            swatch.setTextColor(isDark ? Color.BLACK : Color.WHITE);
            index = (index + 1) % size;
        }
    }

    public final void updateNavigationButtons() {
        // Alpha 0.35 dims back at the first palette and forward at the last; with a single palette
        // both are dimmed. This reads binding, so it runs only while the view exists.
        binding.back.setAlpha(history.index == 0 ? 0.35f : 1);
        binding.forward.setAlpha(history.index == history.palettes.size() - 1 ? 0.35f : 1);
    }

    /**
     * A plain mutable pair that its users change directly; index must stay within
     * 0..palettes.size() - 1 because onViewCreated shows palettes.get(index) whenever palettes is
     * not empty.
     */
    public static final class PaletteHistory {
        public List<List<Integer>> palettes;
        public int index;

        public PaletteHistory(List<List<Integer>> palettes, int index) {
            this.palettes = palettes;
            this.index = index;
        }
    }
}
