package app.graphics;

import shape.PathOperation;

public class ArcShape extends PathOperation {
    @Override
    public void addArc(PathBuilder path, float arcAngle, float scale, float radius) {
        path.arcTo(0, radius * scale, 180, 180 - arcAngle);
        // Ends on the circle at arcAngle from vertical, since sin(90 - a) = cos(a); for a = 90 the
        // point is (radius * scale, 0).
        path.lineTo((float) (Math.sin(Math.toRadians(arcAngle)) * radius * scale),
                (float) (Math.sin(Math.toRadians(90 - arcAngle)) * radius * scale));
    }
}
