package obfuscated;

public final class RoundedCornerTreatment extends CornerShape {
    @Override
    public void getCornerPath(PathBuilder path, float angle, float interpolation, float radius) {
        path.reset(interpolation * radius, 180.0F, 180.0F - angle);
        double sinAngle = Math.sin(Math.toRadians((double)angle));
        double radiusValue = (double)radius;
        double interpolationValue = (double)interpolation;
        float x = (float)(sinAngle * radiusValue * interpolationValue);
        // sin(90 - angle) equals cos(angle). With angle 90, radius 10 and interpolation 1, the
        // line ends at (10, 0).
        float y = (float)(Math.sin(Math.toRadians((double)(90.0F - angle))) * radiusValue * interpolationValue);
        path.lineTo(x, y);
    }
}
