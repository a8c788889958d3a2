// Stand-in for the drawer builder's drawer listener (obfuscated name h2.b_2): hides the soft keyboard when the drawer opens.
package h2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class b_2 {
    // The builder sets no drawer callback of its own to pass the events on to.
    public b_2(f_2 builder) {
    }

    // Called by the DrawerLayout when the drawer opens or closes.
    public void a(View drawer, boolean opened) {
        InputMethodManager input = (InputMethodManager) drawer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (opened && input != null) input.hideSoftInputFromWindow(drawer.getWindowToken(), 0);
    }
}
