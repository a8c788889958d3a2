package app.layout.shape;

import app.layout.PathShape;

/**
 * The rounded corner: it begins like SemiArcShape and follows a quarter circle instead of a line.
 */
public class RoundedShape extends PathShape {

    public RoundedShape() {
        super(0);
    }

    @Override
    public void addToPath(PathBuilder pathBuilder, float angle, float ratio, float padding) {
        // Padding 10 and ratio 2 give radius 20, so the path starts at (0, 20), the circle's
        // leftmost point.
        float radius = padding * ratio;
        pathBuilder.begin(0, radius, 180, 180 - angle);
        pathBuilder.arcTo(0, 0, 2 * radius, 2 * radius, 180, angle);
    }
}
