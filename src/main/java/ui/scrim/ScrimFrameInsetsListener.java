/*
 * Copies the system window insets into a scrim frame layout and redraws it. It then passes the
 * insets to the layout's optional InsetsListener and returns them consumed, so they are not
 * applied again.
 */
package ui.scrim;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsFrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ScrimFrameInsetsListener implements OnApplyWindowInsetsListener {
    public final ScrimInsetsFrameLayout layout;

    public ScrimFrameInsetsListener(ScrimInsetsFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The rect is created on first use and reused afterwards.
        if (layout.c == null) {
            layout.c = new Rect();
        }
        layout.c.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // Drawing is skipped while b is null.
        layout.setWillNotDraw(layout.b == null);
        ViewCompat.postInvalidateOnAnimation(layout);
        InsetsListener insetsListener = layout.e;
        if (insetsListener != null) {
            insetsListener.onInsetsChanged(insets);
        }
        return insets.consumeSystemWindowInsets();
    }
}
