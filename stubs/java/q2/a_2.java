// Stand-in for the Materialize library's window and theme helpers (obfuscated name q2.a_2).
package q2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static void e(Activity activity, int flag, boolean on) {
        if (on) {
            activity.getWindow().addFlags(flag);
        } else {
            activity.getWindow().clearFlags(flag);
        }
    }

    // The theme's colour for attr, else the colour resource.
    public static int c(Context context, int attr, int colorRes) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color != 0 ? color : ContextCompat.getColor(context, colorRes);
    }

    // The status bar height, 0 when the platform has none.
    public static int b(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
