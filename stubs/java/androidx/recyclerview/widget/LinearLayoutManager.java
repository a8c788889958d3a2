// Stand-in for RecyclerView's LinearLayoutManager: the list's orientation and order.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    // 0 horizontal, 1 vertical; reverse puts the last item first
    public final int orientation;
    public final boolean reverse;

    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }

    @Override
    public String toString() {
        return "LinearLayoutManager{orientation=" + orientation + ", reverse=" + reverse + "}";
    }
}
