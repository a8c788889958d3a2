// Stand-in for Material Components' theme attribute resolver (obfuscated name q1.b_2).
package q1;

import android.content.Context;
import android.util.TypedValue;

public class b_2 {
    // The theme's value for attr, or null when the theme has none.
    public static TypedValue a(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static int c(Context context, int attr, String component) {
        TypedValue value = a(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component + " requires the theme attribute 0x"
                    + Integer.toHexString(attr) + " to be set in your app theme.");
        }
        return value.data;
    }
}
