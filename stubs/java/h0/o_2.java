// Stand-in for AndroidX's window insets listener (obfuscated name h0.o_2).
package h0;

import android.view.View;

public interface o_2 {
    z_2 a(View view, z_2 insets);
}
