// Stand-in for AndroidX RecyclerView: a list of the adapter's rows, rebuilt when its items change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private z1.b_2 adapter;
    private LinearLayoutManager layout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(z1.b_2 adapter) {
        this.adapter = adapter;
        adapter.list = this;
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        setOrientation(layout.orientation);
        rebuild();
    }

    // Rows change without animation here.
    public void setItemAnimator(Object animator) {
    }

    // Makes a row per item of the adapter.
    public void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        boolean reverse = layout != null && layout.reverse;
        // Builds a row for every item at once; RecyclerView creates and binds only the rows in
        // view.
        for (int i = 0; i < adapter.g; i++) addView(adapter.row(this, i), reverse ? 0 : i);
    }

    // Scrolls a vertical list so that the row at position is at the top, as far as the rows reach.
    public void scrollToPosition(int position) {
        int count = getChildCount(), index = layout != null && layout.reverse ? count - 1 - position : position;
        if (index < 0 || index >= count) return;
        int room = getChildAt(count - 1).getBottom() + getPaddingBottom() - getHeight();
        scrollTo(0, Math.max(0, Math.min(getChildAt(index).getTop() - getPaddingTop(), room)));
    }

    public String z() {
        return "RecyclerView{adapter=" + adapter + ", layout=" + layout + ", rows=" + getChildCount() + "}";
    }
}
