// Stand-in for the Materialize library's ScrimInsetsFrameLayout: keeps the window insets and paints a scrim over them.
package com.mikepenz.materialize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import ui.scrim.InsetsListener;
import ui.scrim.ScrimFrameInsetsListener;

public class ScrimInsetsFrameLayout extends FrameLayout {
    // scrim, insets, and who is told of new insets
    public Drawable b;
    public Rect c;
    public InsetsListener e;

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = ScrimInsetsRelativeLayout.scrim(context, attrs);
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new ScrimFrameInsetsListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        ScrimInsetsRelativeLayout.drawScrim(this, canvas, b, c);
    }
}
