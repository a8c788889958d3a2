// Stand-in for AndroidX ColorUtils' colour maths (obfuscated name a0.a_2).
package a0;

import android.graphics.Color;

public class a_2 {
    // The colour with its alpha replaced.
    public static int c(int color, int alpha) {
        if (alpha < 0 || alpha > 255) throw new IllegalArgumentException("alpha must be between 0 and 255.");
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    // fg composited over bg (source-over alpha compositing).
    public static int a(int fg, int bg) {
        int fa = Color.alpha(fg), ba = Color.alpha(bg);
        int alpha = 255 - (255 - ba) * (255 - fa) / 255;
        return Color.argb(alpha, mix(Color.red(fg), Color.red(bg), fa, ba, alpha),
                mix(Color.green(fg), Color.green(bg), fa, ba, alpha), mix(Color.blue(fg), Color.blue(bg), fa, ba, alpha));
    }

    private static int mix(int fg, int bg, int fa, int ba, int alpha) {
        return alpha == 0 ? 0 : (255 * fg * fa + bg * ba * (255 - fa)) / (alpha * 255);
    }
}
