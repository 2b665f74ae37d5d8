/*
 * Binds each StoredColor in colors to one TextView swatch. The background is the color, the text
 * is the color's code in the format chosen by colorFormat, and the text color comes from
 * PathShape.contrastingColor. setColors swaps the whole list, and a click passes the packed color
 * int to onClick.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.graphics.PathShape;

import chameleon.app.R;
import chameleon.app.data.local.entities.StoredColor;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import prefs.ColorFormatPrefs;

/**
 * The saved colors as swatches, each labelled with its code in the stored color format. A click
 * hands the color to onClick.
 */
public final class FavoritesListAdapter extends RecyclerView.Adapter<FavoritesListAdapter.ViewHolder> {
    public final Context context;
    public final int colorFormat;
    public final Function1 onClick;
    /**
     * Starts empty, so no rows show until setColors. setColors keeps the given list itself rather
     * than a copy.
     */
    public List<StoredColor> colors = new ArrayList<>();

    public FavoritesListAdapter(Context context, int colorFormat, Function1 onClick) {
        this.context = context;
        this.colorFormat = colorFormat;
        this.onClick = onClick;
    }

    /**
     * notifyDataSetChanged redraws every row, even when only one color was added or removed.
     */
    public final void setColors(List<StoredColor> colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_favorite must be a TextView or the cast fails. With attachToRoot false,
        // adding the view is left to RecyclerView.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int color = colors.get(position).color;
        final String code;
        // Same order as the palettes: 0 HEX, 1 RGB, 2 HSV, 3 HSL, 4 CMYK.
        switch (ColorFormatPrefs.ordinalOf(colorFormat)) {
            case 0:
                code = PathShape.hexString(color);
                break;
            case 1:
                code = PathShape.rgbString(color);
                break;
            case 2:
                code = PathShape.hsvString(color);
                break;
            case 3:
                code = PathShape.hsvToHslString(color);
                break;
            case 4:
                code = PathShape.cmykString(color);
                break;
            // Any ordinal outside 0 to 4 throws here, while the row is being bound.
            default:
                throw new NoWhenBranchMatchedException();
        }
        holder.swatch.setText(code);
        holder.swatch.setBackgroundColor(color);
        holder.swatch.setTextColor(PathShape.contrastingColor(color));
        // The listener captures this row's color, so each rebind to another position sets a new
        // listener carrying the new color.
        holder.swatch.setOnClickListener(view -> onClick.invoke(color));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView swatch;

        public ViewHolder(TextView swatch) {
            super(swatch);
            this.swatch = swatch;
        }
    }
}
