/*
 * Draws a shape corner as one straight cut instead of an arc, for Material shape drawables.
 */
package obfuscated;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class CutCornerTreatment extends CornerTreatment {
    @Override
    public void getCornerPath(ShapePath path, float angle, float interpolation, float radius) {
        // The path starts at (0, interpolation × radius), where the cut leaves the first edge.
        // Interpolation 0 puts both ends at the origin, which gives a sharp corner.
        path.reset(0.0F, interpolation * radius, 180.0F, 180.0F - angle);
        double sinAngle = Math.sin(Math.toRadians(angle));
        double radiusValue = radius;
        double interpolationValue = interpolation;
        float x = (float)(sinAngle * radiusValue * interpolationValue);
        // sin(90 - angle) equals cos(angle). With angle 90, radius 10 and interpolation 1, the
        // line ends at (10, 0).
        float y = (float)(Math.sin(Math.toRadians(90.0F - angle)) * radiusValue * interpolationValue);
        path.lineTo(x, y);
    }
}
