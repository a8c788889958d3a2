// Stand-in for FastAdapter's item adapter that holds the drawer's items (obfuscated name a2.c_2).
package a2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.AbstractItemAdapter;

public class c_2 extends AbstractItemAdapter<l2.a_2> {
    // the list adapter showing the items, this adapter's order in it, and the items
    public final z1.b_2 a;
    public int b;
    public final ItemList c = new ItemList();

    public class ItemList extends ArrayList<l2.a_2> {
        // Removes all items; preItemCount is the number of rows before them (the list is redrawn whole).
        public void c(int preItemCount) {
            clear();
            a.changed();
        }
    }

    public c_2(z1.b_2 adapter) {
        a = adapter;
        store = adapter;
        b = adapter.adapters.size();
        setPosition(b);
        adapter.adapters.add(this);
    }

    // Appends the items and registers them in the store.
    public void h(l2.a_2... items) {
        List<l2.a_2> list = Arrays.asList(items);
        c.addAll(list);
        addItems(list);
        a.changed();
    }
}
