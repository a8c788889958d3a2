/*
 * Layout helper that, once attached inside a ConstraintLayout, copies its own visibility to
 * related views and adds its own elevation to their translationZ. Those views are the non-null
 * results of container.d for the first c entries of b. Two flags read from XML in e decide which
 * of the two effects apply. With neither flag set, attaching does nothing. The elevation and
 * visibility setters call c after the superclass setter.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedElevationHelper extends androidx.constraintlayout.widget.a_2 {
    public boolean useVisibility;
    public boolean useElevation;

    @Override
    public void e(AttributeSet attrsSet) {
        super.e(attrsSet);

        if (attrsSet != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrsSet, Styleables.helperAttrs);
            final int N = array.getIndexCount();
            // Only attributes written in the XML are iterated, and presence alone sets a flag
            // because the attribute's value is never read.
            for (int i = 0; i < N; i++) {
                final int attr = array.getIndex(i);
                // attribute indices within Styleables.helperAttrs
                if (attr == 6) {
                    useVisibility = true;
                } else if (attr == 13) {
                    useElevation = true;
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!(useVisibility || useElevation)) {
            return;
        }
        final ViewParent parent = getParent();
        if (parent == null || !(parent instanceof ConstraintLayout)) {
            // Outside a ConstraintLayout the helper has no effect on other views.
            return;
        }
        ConstraintLayout container = (ConstraintLayout) parent;
        int visibility = getVisibility();
        float elevation = 0;
        // Elevation exists only from API 21; below that it stays 0, so the elevation branch never
        // runs.
        if (Build.VERSION.SDK_INT >= 21) {
            elevation = getElevation();
        }
        for (int i = 0; i < c; i++) {
            final View view = container.d(b[i]);
            if (view != null) {
                if (useVisibility) {
                    view.setVisibility(visibility);
                }
                // A zero or negative elevation leaves every view's translationZ untouched.
                if (useElevation && elevation > 0) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Adds to rather than replaces translationZ: a view at 2 with elevation 4
                        // ends at 6, and every further attach adds 4 again.
                        view.setTranslationZ(view.getTranslationZ() + elevation);
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        c();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        c();
    }

    protected ReferencedElevationHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
