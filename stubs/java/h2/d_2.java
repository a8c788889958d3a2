// Stand-in for the drawer builder's list click listener (obfuscated name h2.d_2).
package h2;

import android.view.View;

public class d_2 implements a_2.a_3 {
    public final f_2 a;

    public d_2(f_2 builder) {
        a = builder;
    }

    // Passes the click to the builder's listener H, then closes the drawer unless H consumed it.
    @Override
    public boolean b(View view, int position, l2.a_2 item) {
        boolean consumed = a.H != null && a.H.b(view, position, item);
        if (!consumed && a.g != null) a.g.closeDrawers();
        return consumed;
    }
}
