// Stand-in for the Materialize library's ScrimInsetsRelativeLayout: keeps the window insets and paints a scrim over them.
package com.mikepenz.materialize.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import ro.garnonix.meteo.R;
import ui.scrim.InsetsListener;
import ui.scrim.ScrimRelativeInsetsListener;

public class ScrimInsetsRelativeLayout extends RelativeLayout {
    // scrim, insets, and who is told of new insets
    public Drawable b;
    public Rect c;
    public InsetsListener e;

    public ScrimInsetsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = scrim(context, attrs);
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new ScrimRelativeInsetsListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawScrim(this, canvas, b, c);
    }

    static Drawable scrim(Context context, AttributeSet attrs) {
        // This stub reads insetForeground only as a colour and wraps it in a ColorDrawable, unlike
        // Materialize, which reads the attribute as any drawable.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.insetForeground});
        Drawable scrim = array.hasValue(0) ? new ColorDrawable(array.getColor(0, 0)) : null;
        array.recycle();
        return scrim;
    }

    // Paints the scrim over the four inset edges of the view.
    static void drawScrim(View view, Canvas canvas, Drawable scrim, Rect insets) {
        if (scrim == null || insets == null) return;
        int w = view.getWidth(), h = view.getHeight();
        int[][] edges = {{0, 0, w, insets.top}, {0, h - insets.bottom, w, h},
                {0, insets.top, insets.left, h - insets.bottom}, {w - insets.right, insets.top, w, h - insets.bottom}};
        for (int[] edge : edges) {
            scrim.setBounds(edge[0], edge[1], edge[2], edge[3]);
            scrim.draw(canvas);
        }
    }
}
