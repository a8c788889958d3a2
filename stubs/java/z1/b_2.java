// Stand-in for FastAdapter's list adapter shown by the drawer's RecyclerView (obfuscated name z1.b_2).
package z1;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemStore;

public class b_2 extends ItemStore<l2.a_2> {
    // item count, selection, and the click and long-click listeners
    public int g;
    public final j_2 j = new j_2();
    public h2.a_2.a_3 l;
    public h2.a_2.b_2 m;
    // the item adapters in order, and the list that shows the rows
    public final List<a2.c_2> adapters = new ArrayList<>();
    public RecyclerView list;

    public class j_2 {
        // whether a tap on a selectable row selects it
        public boolean b = true;
        int selected = -1;

        public void n(int position, boolean fire, boolean considerSelectable) {
            l2.a_2 item = t(position);
            if (item == null || considerSelectable && !item.isSelectable()) return;
            selected = position;
            changed();
            if (fire && l != null) l.b(null, position, item);
        }
    }

    // Deselects all rows.
    public void p() {
        j.selected = -1;
        changed();
    }

    // Selects the position saved under "bundle_selection" + prefix.
    public void C(Bundle state, String prefix) {
        // This restores one saved position with getInt, while FastAdapter saves and restores the
        // selected items' identifiers as a long array.
        j.n(state.getInt("bundle_selection" + prefix, -1), false, false);
    }

    public l2.a_2 t(int position) {
        if (position < 0) return null;
        for (a2.c_2 adapter : adapters) {
            if (position < adapter.c.size()) return adapter.c.get(position);
            position -= adapter.c.size();
        }
        return null;
    }

    // The number of items in the adapters of lower order.
    public int u(int order) {
        int count = 0;
        for (a2.c_2 adapter : adapters) {
            if (adapter.b < order) count += adapter.c.size();
        }
        return count;
    }

    // Counts the items again and redraws the list.
    public void changed() {
        g = u(Integer.MAX_VALUE);
        if (list != null) list.rebuild();
    }

    // The row view of the item at position, with its click listeners.
    public View row(ViewGroup parent, int position) {
        l2.a_2 item = t(position);
        View row = item.createView(parent.getContext());
        row.setSelected(position == j.selected);
        row.setOnClickListener(v -> {
            if (j.b) j.n(position, false, true);
            if (l != null) l.b(v, position, item);
        });
        row.setOnLongClickListener(v -> m != null && m.b(v, position, item));
        return row;
    }
}
