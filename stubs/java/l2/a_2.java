// Stand-in for the navigation-drawer library's drawer item type (obfuscated name l2.a_2).
package l2;

import android.content.Context;
import android.view.View;

import app.adapter.AdapterItem;

public interface a_2 extends AdapterItem {
    // the item's id
    long q();

    boolean isSelectable();

    // A new row view showing the item.
    View createView(Context context);
}
