// Stand-in for the navigation-drawer library's built drawer (obfuscated name h2.a_2).
package h2;

import android.view.View;

public class a_2 {
    public final f_2 a;

    public a_2(f_2 builder) {
        a = builder;
    }

    // item click
    public interface a_3 {
        boolean b(View view, int position, l2.a_2 item);
    }

    // item long click
    public interface b_2 {
        boolean b(View view, int position, l2.a_2 item);
    }
}
