// Stand-in for AndroidX's window insets wrapper (obfuscated name h0.z_2).
package h0;

import android.view.WindowInsets;

public class z_2 {
    final WindowInsets insets;

    public z_2(WindowInsets insets) {
        this.insets = insets;
    }

    public int b() {
        return insets.getSystemWindowInsetBottom();
    }

    public int c() {
        return insets.getSystemWindowInsetLeft();
    }

    public int d() {
        return insets.getSystemWindowInsetRight();
    }

    public int e() {
        return insets.getSystemWindowInsetTop();
    }

    // The insets with the system window insets consumed.
    public z_2 a() {
        return new z_2(insets.consumeSystemWindowInsets());
    }
}
