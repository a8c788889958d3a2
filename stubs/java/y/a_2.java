// Stand-in for AndroidX ContextCompat's resource getters (obfuscated name y.a_2).
package y;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static Drawable b(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
