// Stand-in for the drawer builder's sticky-footer click listener (obfuscated name h2.c_2).
package h2;

import android.view.View;

public class c_2 extends d_2 implements View.OnClickListener {
    public c_2(f_2 builder) {
        super(builder);
    }

    // A footer row is tagged with its item; footer rows have no list position.
    @Override
    public void onClick(View view) {
        b(view, -1, (l2.a_2) view.getTag());
    }
}
