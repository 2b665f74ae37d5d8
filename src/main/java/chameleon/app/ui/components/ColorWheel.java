/*
 * Paints a hue wheel. A sweep-gradient circle is drawn first with a solid blur to add an outer
 * glow, then again without it for a crisp edge. A white-to-transparent radial gradient on top
 * fades each hue toward white at the center. All three circles share one center and a radius 35
 * pixels short of half the width, halved by integer division.
 */
package chameleon.app.ui.components;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public final class ColorWheel extends View {
  public final BlurMaskFilter blurFilter;
  public RadialGradient centerGradient;
  public final Paint centerPaint;
  public final Paint huePaint;

  public ColorWheel(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.huePaint = new Paint();
    this.centerPaint = new Paint();
    // SOLID keeps the shape opaque and adds a 28-pixel blurred halo outside its edge.
    this.blurFilter = new BlurMaskFilter(28F, BlurMaskFilter.Blur.SOLID);
    huePaint.setAntiAlias(true);
    centerPaint.setAntiAlias(true);
  }

  private SweepGradient getShader() {
    // Centered at half the width on both axes, so it lines up with the circles only in a square
    // view; the last color repeats the first so the sweep closes without a seam.
    return new SweepGradient(
            getMeasuredWidth() / 2f,
            getMeasuredWidth() / 2f, new int[]{0xFFff0000, 0xFFff00ff, 0xFF0000ff, 0xFF00ffff,
            0xFF00ff00, 0xFFffff00, 0xFFff0000},
            null
    );
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    // Built once, from the width measured at the first draw, and reused on later draws.
    if (centerGradient == null) {
      centerGradient = new RadialGradient(
              getMeasuredWidth() / 2f,
              getMeasuredWidth() / 2f,
              getMeasuredWidth() / 2f,
              0xFFFFFFFF, 0x00000000, Shader.TileMode.CLAMP
      );
    }

    huePaint.setShader(getShader());

    huePaint.setMaskFilter(blurFilter);

    canvas.drawCircle(
            getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, (getMeasuredWidth() / 2) - 35f,
            huePaint
    );

    huePaint.setMaskFilter(null);

    canvas.drawCircle(
            getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, (getMeasuredWidth() / 2) - 35f,
            huePaint
    );

    centerPaint.setShader(centerGradient);

    canvas.drawCircle(
            getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, (getMeasuredWidth() / 2) - 35f,
            centerPaint
    );
  }

}
