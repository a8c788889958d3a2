package app.layout;

/**
 * Attributes read by ReferencedElevationHelper, in ascending order as obtainStyledAttributes
 * needs: android:visibility is index 6 and android:elevation index 13.
 */
public final class Styleables {
    /**
     * Inserting or removing an entry ahead of elevation shifts the indices the helper reads, so
     * change the list and those indices together.
     */
    public static final int[] helperAttrs = {
            android.R.attr.orientation,
            android.R.attr.id,
            android.R.attr.background,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.visibility,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.alpha,
            android.R.attr.elevation,
    };
}
