package app.graphics;

import com.google.android.material.shape.ShapePath;

public final class CornerShape extends PathShape {
    private final float radius;

    public CornerShape(float radius) {
        this.radius = radius - 0.001f; // nudge radius slightly inward
    }

    @Override
    public void getEdgePath(float endX, float centerX, float insideAngle, ShapePath path) {
        // The sides rise at 45°, so each meets the edge line y = 0 as far from centerX as the apex
        // stands above it; r = 10 gives about 4.14.
        float distance = (float) (radius * Math.sqrt(2) - radius);

        // Draws an inverted V: apex at centerX with y = -(r√2 - r), and both ends distance away
        // from it in y.
        path.lineTo(centerX - distance, 0);
        path.lineTo(centerX, -(float) (radius * Math.sqrt(2) - radius));
        path.lineTo(centerX + distance, 0);
        path.lineTo(endX, 0);
    }
}
