package ui.scrim;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import h0.o_2;
import h0.t_2;
import h0.z_2;

public class ScrimRelativeInsetsListener implements o_2 {
    public final ScrimInsetsRelativeLayout layout;

    public ScrimRelativeInsetsListener(ScrimInsetsRelativeLayout layout) {
        this.layout = layout;
    }

    @Override // h0.o_2
    public z_2 a(View view, z_2 insets) {
        if (layout.c == null) {
            layout.c = new Rect();
        }
        layout.c.set(insets.c(), insets.e(), insets.d(), insets.b());
        // Drawing is turned on only when there is a scrim drawable to paint over the inset area.
        layout.setWillNotDraw(layout.b == null);
        t_2.F(layout);
        InsetsListener insetsListener = layout.e;
        if (insetsListener != null) {
            insetsListener.onInsetsChanged(insets);
        }
        return insets.a();
    }
}
