/*
 * Draws a list of colors as two side-by-side columns of filled bands. Each band is labelled with
 * its color code in the format colorFormat selects, in a contrasting text color. updateColors
 * replaces the list and format and requests a redraw. It has to be called before the first draw,
 * because onDraw reads the list.
 */
package chameleon.app.ui.components;

import app.graphics.PathShape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import kotlin.NoWhenBranchMatchedException;

import chameleon.app.R;

import java.util.List;

import kotlin.math.MathKt;

import prefs.ColorFormatPrefs;

public final class ColorPalette extends View {
  /**
   * Passed to ColorFormatPrefs.ordinalOf in onDraw to choose the label format.
   */
  public int colorFormat;
  public final Paint fillPaint;
  /**
   * Label inset from the band's left and bottom edges: 16 density-independent pixels converted to
   * pixels.
   */
  public final float textPadding;

  public final Paint textPaint;

  public List<Integer> colors;

  public ColorPalette(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.fillPaint = new Paint();
    this.textPaint = new Paint();
    this.textPadding = 16 * getResources().getDisplayMetrics().density;
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    textPaint.setAntiAlias(true);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTextSize(15 * getResources().getDisplayMetrics().density);
    textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.inter_regular));
  }

  public final void updateColors(final List<Integer> newList,
          int newColorFormat) {
    colors = newList;
    colorFormat = newColorFormat;
    invalidate();
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    if (!colors.isEmpty()) {
      final float rowHeight = getMeasuredHeight();
      // The left column takes the rounded-up half, and each column divides the full height by its
      // own row count. With 5 colors, 2.5 rounds to 3, so the left column has 3 rows and the right
      // has 2. Indices 3 and 4 fall right (at least 2.5) at rows floor(0.5) = 0 and floor(1.5) =
      // 1.
      final int[] rows = new int[] { MathKt.roundToInt(colors.size() / 2F), colors.size() - MathKt.roundToInt(colors.size() / 2F) };
      int index = 0;

      for (final int currentColor : colors) { // Loop through the list of provided colors.
        fillPaint.setColor(currentColor);
        // colors.get(index) is the same value as currentColor, since index advances once per
        // element.
        textPaint.setColor(PathShape.contrastingColor(colors.get(index)));

        // If the index is equal to or larger than half of the colors list it's on the right side.
        final int side = index >= (colors.size() / 2F) ? 1 : 0;
        // Row within the side, e.g. with 12 items index 0-5 and index 6-11 both take rows 0-5.
        final float currentRow = (float) Math.floor(index % (colors.size() / 2F));

        canvas.drawRect( // Background fill.
                (getMeasuredWidth() / 2F) * side, rowHeight / rows[side] * currentRow,
                (getMeasuredWidth() / 2F) * (side + 1F), rowHeight / rows[side] * (currentRow + 1F),
                fillPaint
        );

        final String codeText;

        // Ordinals 0 to 4 give hex, RGB, HSV, HSL and CMYK strings; any other ordinal throws.
        switch (ColorFormatPrefs.ordinalOf(colorFormat)) {
          case 1:
            codeText = PathShape.rgbString(colors.get(index));
            break;
          case 2:
            codeText = PathShape.hsvString(colors.get(index));
            break;
          case 3:
            codeText = PathShape.hsvToHslString(colors.get(index));
            break;
          case 4:
            codeText = PathShape.cmykString(colors.get(index));
            break;
          case 0:
            codeText = PathShape.hexString(colors.get(index));
            break;
          default:
            throw new NoWhenBranchMatchedException();
        }

        // The baseline sits textPadding above the band's bottom edge and textPadding right of the
        // column's left edge.
        canvas.drawText( // Color code text.
                codeText,
                (getMeasuredWidth() / 2F) * side + textPadding, rowHeight / rows[side] * (currentRow + 1F) - textPadding,
                textPaint
        );
        index++;
      }
    }
  }

}
