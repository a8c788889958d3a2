/*
 * Adds an arc and a closing line to a PathBuilder, scaled by padding times ratio and opened by the
 * given angle.
 */
package app.layout.shape;

import app.layout.PathShape;

public class SemiArcShape extends PathShape {

    public SemiArcShape() {
        super(1);
    }

    @Override
    public void addToPath(PathBuilder pathBuilder, float angle, float ratio, float padding) {
        float startAngle = 180;
        float sweepAngle = 180 - angle;
        pathBuilder.begin(0, (padding * ratio), startAngle, sweepAngle);
        float x = (float) (Math.sin(Math.toRadians((double)angle)) * ((double) padding) * ((double) ratio));
        // sin(90 - angle) equals cos(angle): with angle 30 and padding*ratio 10, x is 5 and y
        // about 8.66.
        float y = (float) (Math.sin(Math.toRadians((double)(90.0f - angle))) * ((double) padding) * ((double) ratio));
        pathBuilder.lineTo(x, y);
    }
}
