package app.graphics;

import com.google.android.material.shape.ShapePath;

public final class CornerShape extends PathShape {
    private final float radius;

    public CornerShape(float radius) {
        this.radius = radius - 0.001f; // nudge radius slightly inward
    }

    @Override
    public void getEdgePath(float endX, float centerX, float insideAngle, ShapePath path) {
        // opposite = r·√2/2 is the 45° offset, so distance works out equal to it; r = 10 gives
        // about 7.07 for both.
        float opposite = (float) (radius * Math.sqrt(2) / 2);
        float distance = (float) Math.sqrt(Math.pow(radius, 2) - Math.pow(opposite, 2));

        // Draws an inverted V: apex at centerX with y = -(r√2 - r), and both ends distance away
        // from it in y.
        path.reset(centerX - opposite, -(float) (radius * Math.sqrt(2) - radius) + distance);
        path.lineTo(centerX, -(float) (radius * Math.sqrt(2) - radius));
        path.lineTo(centerX + opposite, -(float) (radius * Math.sqrt(2) - radius) + distance);
    }
}
