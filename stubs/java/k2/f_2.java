// Stand-in for the navigation-drawer library's primary drawer item (obfuscated name k2.f_2).
package k2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

public class f_2 implements l2.a_2 {
    // id, and whether the item can be selected
    public long a = -1;
    public boolean c = true;
    private String name;
    private FontAwesome.Icon icon;

    public void v(String name) {
        this.name = name;
    }

    public void u(FontAwesome.Icon icon) {
        this.icon = icon;
    }

    @Override
    public long q() {
        return a;
    }

    @Override
    public int getIdentifier() {
        return (int) a;
    }

    @Override
    public boolean isSelectable() {
        return c;
    }

    // A row of the icon (a solid circle of its colour) and the name in white; selected rows are lighter.
    @Override
    public View createView(Context context) {
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(48 * dp);
        row.setPadding(16 * dp, 0, 16 * dp, 0);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0x33FFFFFF));
        row.setBackground(background);
        if (icon != null) {
            // This stub draws a solid circle in the icon's colour, unlike the drawer library's
            // item, which draws the FontAwesome glyph itself.
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(icon.color);
            View image = new View(context);
            image.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24 * dp, 24 * dp);
            params.rightMargin = 32 * dp;
            row.addView(image, params);
        }
        TextView text = new TextView(context);
        text.setText(name);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        row.addView(text);
        return row;
    }
}
