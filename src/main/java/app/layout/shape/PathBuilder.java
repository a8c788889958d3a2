package app.layout.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Collects the path of a corner shape and keeps its end point and the angles it starts and ends
 * at.
 */
public class PathBuilder {
    public final Path path = new Path();
    public float startAngle;
    public float sweepAngle;
    public float endX;
    public float endY;

    /**
     * Drops the previous path; the end point is the start until a segment is added.
     */
    public void begin(float x, float y, float startAngle, float sweepAngle) {
        path.reset();
        path.moveTo(x, y);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        endX = x;
        endY = y;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        endX = x;
        endY = y;
    }

    /**
     * Adds the arc of the oval in the given bounds, from startAngle through sweepAngle degrees.
     */
    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        // With forceMoveTo false, a line joins the current point to the arc start.
        path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
        // For a circle in bounds 0,0,40,40, start 180 and sweep 30 end at 210°: (20 - 20·cos 30°,
        // 20 - 20·sin 30°) = (2.68, 10).
        double end = Math.toRadians(startAngle + sweepAngle);
        endX = (float) ((left + right) / 2 + (right - left) / 2 * Math.cos(end));
        endY = (float) ((top + bottom) / 2 + (bottom - top) / 2 * Math.sin(end));
    }
}
