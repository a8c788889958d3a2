/*
 * Wraps a SparseArray from int keys to entries, presized to the given capacity.
 */
package app.index;

import android.util.SparseArray;

public class ItemIndex<T> {
    public final SparseArray<T> entries;

    public ItemIndex(int capacity) {
        entries = new SparseArray<>(capacity);
    }
}
