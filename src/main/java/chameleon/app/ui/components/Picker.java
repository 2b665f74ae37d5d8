/*
 * Shows the selected color as an outlined disc and moves itself over a color wheel to the point
 * where that color lies. setColorWheelProps must first supply the wheel's center and radius; until
 * then setColorFromHSV does nothing. setColorFromHSV turns hue into an angle and saturation into a
 * distance from the wheel center. It moves the view there and takes the color at full brightness.
 */
package chameleon.app.ui.components;

import app.graphics.PathShape;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import chameleon.app.R;

import androidx.core.content.ContextCompat;

public final class Picker extends View {
  public final Paint fillPaint;
  // Half of the stroke's width, keeps the stroke inside the view.
  public final float strokeWidth;
  public final Paint strokePaint;
  public CircleProps colorWheel;

  public int selectedColor = Color.WHITE;

  public Picker(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.fillPaint = new Paint();
    this.strokePaint = new Paint();
    // Uses the screen width, not the view's. On a 1080-pixel-wide screen the stroke is 6.48
    // pixels, and each circle is inset by 3.24, because a stroke straddles its path.
    this.strokeWidth = 0.006F * Resources.getSystem().getDisplayMetrics().widthPixels / 2f;
    setSaveEnabled(true);

    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(ContextCompat.getColor(context, R.color.color_picker_stroke));
    strokePaint.setStrokeWidth(0.006F * Resources.getSystem().getDisplayMetrics().widthPixels);
  }

  public final int getSelectedColor() {
    return this.selectedColor;
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    fillPaint.setColor(selectedColor);
    // Fill circle.
    canvas.drawCircle(
            getMeasuredWidth() / 2f, getMeasuredHeight() / 2f,
            (getMeasuredWidth() / 2f) - strokeWidth, fillPaint
    );
    // Stroke circle.
    canvas.drawCircle(
            getMeasuredWidth() / 2f, getMeasuredHeight() / 2f,
            (getMeasuredWidth() / 2f) - strokeWidth, strokePaint
    );
  }

  public final void setColorWheelProps(final CircleProps colorWheelProps) {
    // Only the first props are kept; later calls are ignored.
    if (colorWheel == null) colorWheel = colorWheelProps;
  }

  public final void setColorFromHSV(final float[] hsv) {
      if (colorWheel == null) {
        return;
      }

    try {
      // The hue is turned from degrees into radians.
      final double x = (colorWheel.centerX + (colorWheel.radius * Math.cos(hsv[0] * 0.017453292519943295) * hsv[1]));
      final double y = (colorWheel.centerY - (colorWheel.radius * Math.sin(hsv[0] * 0.017453292519943295) * hsv[1]));
      // Hue 90 and saturation 1 give x = centerX and y = centerY - radius, the top of the wheel; y
      // is subtracted because screen y grows downward. Half the view's size is then taken off so
      // its center, not its corner, lands on that point.
      setX((float) (x - (getMeasuredWidth() / 2f)));
      setY((float) (y - (getMeasuredHeight() / 2f)));
      // Forces brightness to 1 by writing into the caller's array, so the given value component is
      // ignored.
      hsv[2] = 1f;
      selectedColor = Color.HSVToColor(hsv);
      invalidate();
    } catch (final Exception e) {
      Log.e("app_failures", "Failed to set picker color from hexadecimal code:"
              + e.getMessage()
      );
    }
  }

  /**
   * Immutable wheel center and radius, in the same coordinate space setX and setY use.
   */
  public static final class CircleProps {
    public final float centerX;

    public final float centerY;

    public final float radius;

    public CircleProps(final float centerX, final float centerY, final float radius) {
      this.centerX = centerX;
      this.centerY = centerY;
      this.radius = radius;
    }

    @Override
    public boolean equals(final Object object) {
      if (this == object) return true;
      if (!(object instanceof CircleProps)) return false;

      final CircleProps other = (CircleProps) object;
      if (!PathShape.equalsNullSafe(centerX, other.centerX)) return false;
      if (!PathShape.equalsNullSafe(centerY, other.centerY)) return false;
      if (!PathShape.equalsNullSafe(radius, other.radius)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the floats' bit patterns as 31 * (31 * centerX + centerY) + radius.
      final int centerXBits = Float.floatToIntBits(centerX);
      final int result = 31 * centerXBits;
      final int centerYBits = Float.floatToIntBits(centerY);
      final int result1 = 31 * (result + centerYBits);
      final int radiusBits = Float.floatToIntBits(radius);
      return result1 + radiusBits;
    }

    @Override
    public String toString() {
      final StringBuilder builder = new StringBuilder().append("CircleProps(centerX=");
      builder.append(centerX);
      builder.append(", centerY=");
      builder.append(centerY);
      builder.append(", radius=");
      builder.append(radius);
      builder.append(')');
      return builder.toString();
    }
  }
}
