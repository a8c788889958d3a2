// Stand-in for the navigation-drawer library's sticky-footer statics (obfuscated name h2.i_2).
package h2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class i_2 {
    // Adds a thin divider line to the footer.
    public static void a(Context context, ViewGroup footer) {
        View divider = new View(context);
        divider.setBackgroundColor(0x33FFFFFF);
        footer.addView(divider, new LinearLayout.LayoutParams(-1, Math.round(context.getResources().getDisplayMetrics().density)));
    }

    // Adds a row per footer item, tagged with it.
    public static void b(f_2 builder, ViewGroup footer, View.OnClickListener listener) {
        for (l2.a_2 item : builder.D) {
            View row = item.createView(footer.getContext());
            row.setTag(item);
            row.setOnClickListener(listener);
            footer.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    // When there are footer items, builds the footer at the bottom of the slider and fills it.
    public static void c(f_2 builder, View.OnClickListener listener) {
        if (builder.D == null || builder.D.isEmpty()) return;
        LinearLayout footer = new LinearLayout(builder.h.getContext());
        footer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        builder.h.addView(footer, params);
        builder.q = footer;
        if (builder.r) a(footer.getContext(), footer);
        b(builder, footer, listener);
    }

    // Marks the footer row at position selected (-1: none), and clicks it when click is TRUE.
    public static void e(f_2 builder, int position, Boolean click) {
        builder.b = position;
        if (builder.q == null) return;
        int index = 0;
        for (int n = 0; n < builder.q.getChildCount(); n++) {
            View row = builder.q.getChildAt(n);
            if (row.getTag() == null) continue;
            row.setSelected(index == position);
            if (index++ == position && Boolean.TRUE.equals(click)) row.performClick();
        }
    }
}
