package app.layout.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A shape background whose elevation overlay darkens as its own and its parents' elevation grow.
 */
public class ElevationShapeDrawable extends Drawable {
    public final State state = new State();
    public final Paint paint = new Paint();

    /**
     * Changing a field has no visible effect until updateOverlay runs again.
     */
    public static class State {
        // own elevation
        public float elevation;
        // summed elevation of the parents
        public float parentElevation;
        public m1.a_2 overlay;
    }

    /**
     * Recomputes the overlay from the total elevation: 4 alpha steps per unit, at most 255, and
     * none when the overlay is off.
     */
    public void updateOverlay() {
        int alpha = 0;
        // Off covers both a null overlay and one whose a is false.
        if (state.overlay != null && state.overlay.a) {
            // Elevation 4 plus parents 5 gives alpha 36; from a total of 63.75 up it clamps to
            // 255.
            alpha = Math.min(255, Math.round((state.elevation + state.parentElevation) * 4));
        }
        paint.setColor(Color.argb(alpha, 0, 0, 0));
        // Repaints even when alpha is unchanged, so callers skip equal values.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent because the overlay alpha can be anything from 0 to 255.
        return PixelFormat.TRANSLUCENT;
    }
}
