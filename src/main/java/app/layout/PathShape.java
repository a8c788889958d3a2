/*
 * Base shape that subclasses extend by overriding addToPath to draw into a PathBuilder.
 */
package app.layout;

import app.layout.shape.PathBuilder;

public class PathShape {
    public PathShape(int i) {
    }

    public void addToPath(PathBuilder pathBuilder, float parsedArcTangent, float topPadding, float symmetricalPadding) {
        throw null;
    }
}
