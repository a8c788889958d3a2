// Stand-in for the drawer builder's list long-click listener (obfuscated name h2.e_2).
package h2;

import android.view.View;

public class e_2 implements a_2.b_2 {
    public final f_2 a;

    public e_2(f_2 builder) {
        a = builder;
    }

    @Override
    public boolean b(View view, int position, l2.a_2 item) {
        return a.G != null && a.G.b(view, position, item);
    }
}
