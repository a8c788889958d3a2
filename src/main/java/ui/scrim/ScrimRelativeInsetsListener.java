/*
 * Does the same for a scrim relative layout. The system window insets are stored in its rect and
 * the layout is invalidated on the next animation frame. Its InsetsListener, if any, is told, and
 * the insets are returned consumed.
 */
package ui.scrim;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ScrimRelativeInsetsListener implements OnApplyWindowInsetsListener {
    public final ScrimInsetsRelativeLayout layout;

    public ScrimRelativeInsetsListener(ScrimInsetsRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // One rect is reused across calls and allocated only the first time.
        if (layout.c == null) {
            layout.c = new Rect();
        }
        layout.c.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // While b is null, the layout is marked as not drawing.
        layout.setWillNotDraw(layout.b == null);
        ViewCompat.postInvalidateOnAnimation(layout);
        InsetsListener insetsListener = layout.e;
        if (insetsListener != null) {
            insetsListener.onInsetsChanged(insets);
        }
        return insets.consumeSystemWindowInsets();
    }
}
