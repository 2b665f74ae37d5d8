/*
 * Corner treatment that cuts the corner with one straight chord from (0, R) to the point at the
 * given angle, where R is radius times scale.
 */
package app.graphics;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcShape extends CornerTreatment {
    @Override
    public void getCornerPath(ShapePath path, float arcAngle, float scale, float radius) {
        path.reset(0, radius * scale, 180, 180 - arcAngle);
        // Ends at (sin a·R, cos a·R), since sin(90° − a) equals cos a; a = 90 gives (R, 0), the
        // same distance R from the origin as the start.
        path.lineTo((float) (Math.sin(Math.toRadians(arcAngle)) * radius * scale),
                (float) (Math.sin(Math.toRadians(90 - arcAngle)) * radius * scale));
    }
}
