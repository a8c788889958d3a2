// Stand-in for ConstraintLayout's helper view that references sibling views by id (obfuscated name androidx.constraintlayout.widget.a_2).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ro.garnonix.meteo.R;

public abstract class a_2 extends View {
    // referenced view ids, and how many of them are set
    public int[] b;
    public int c;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        e(attrs);
    }

    // Reads constraint_referenced_ids: id names separated by commas.
    public void e(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray array = getContext().obtainStyledAttributes(attrs, new int[]{R.attr.constraint_referenced_ids});
        String names = array.getString(0);
        array.recycle();
        if (names == null) return;
        String[] parts = names.split(",");
        b = new int[parts.length];
        c = 0;
        for (String name : parts) {
            int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
            if (id != 0) b[c++] = id;
        }
    }

    // Gives the referenced views this helper's visibility, and adds its elevation to their
    // translationZ when positive. View's constructor may call it before the ids are read.
    public void c() {
        if (b == null || !(getParent() instanceof ConstraintLayout)) return;
        ConstraintLayout parent = (ConstraintLayout) getParent();
        float elevation = getElevation();
        for (int i = 0; i < c; i++) {
            View view = parent.d(b[i]);
            if (view == null) continue;
            view.setVisibility(getVisibility());
            if (elevation > 0) view.setTranslationZ(view.getTranslationZ() + elevation);
        }
    }
}
