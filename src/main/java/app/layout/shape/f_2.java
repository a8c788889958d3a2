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
public class f_2 extends Drawable {
    public final b_2 b = new b_2();
    public final Paint paint = new Paint();

    public static class b_2 {
        // own elevation
        public float o;
        // summed elevation of the parents
        public float n;
        public m1.a_2 b;
    }

    /**
     * Recomputes the overlay from the total elevation: 4 alpha steps per unit, at most 255, and
     * none when the overlay is off.
     */
    public void w() {
        int alpha = 0;
        if (b.b != null && b.b.a) {
            alpha = Math.min(255, Math.round((b.o + b.n) * 4));
        }
        paint.setColor(Color.argb(alpha, 0, 0, 0));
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
        return PixelFormat.TRANSLUCENT;
    }
}
