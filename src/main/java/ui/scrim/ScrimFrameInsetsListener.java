package ui.scrim;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsFrameLayout;

import h0.o_2;
import h0.t_2;
import h0.z_2;

public class ScrimFrameInsetsListener implements o_2 {
    public final ScrimInsetsFrameLayout layout;

    public ScrimFrameInsetsListener(ScrimInsetsFrameLayout layout) {
        this.layout = layout;
    }

    @Override // h0.o_2
    public z_2 a(View view, z_2 insets) {
        if (layout.c == null) {
            layout.c = new Rect();
        }
        layout.c.set(insets.c(), insets.e(), insets.d(), insets.b());
        // Drawing is enabled only when a scrim drawable exists, so without one the onDraw pass is
        // skipped.
        layout.setWillNotDraw(layout.b == null);
        t_2.F(layout);
        InsetsListener insetsListener = layout.e;
        if (insetsListener != null) {
            insetsListener.onInsetsChanged(insets);
        }
        return insets.a();
    }
}
