// Stand-in for AndroidX ViewCompat's view statics (obfuscated name h0.t_2).
package h0;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class t_2 {
    public static final AtomicInteger a = new AtomicInteger(1);

    public static int p(View view) {
        return view.getLayoutDirection();
    }

    // Redraws the view on the next frame, after its insets changed.
    public static void F(View view) {
        view.postInvalidateOnAnimation();
    }

    public static float l(View view) {
        return view.getElevation();
    }

    public static void setOnApplyWindowInsetsListener(View view, o_2 listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.a(v, new z_2(insets)).insets);
    }
}
