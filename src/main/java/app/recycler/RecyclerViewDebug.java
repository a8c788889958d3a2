/*
 * Appends the result of rv.z() to the given builder and returns its whole text.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewDebug {
    public static String appendRecyclerDescription(RecyclerView rv, StringBuilder source) {
        source.append(rv.z());
        return source.toString();
    }
}
