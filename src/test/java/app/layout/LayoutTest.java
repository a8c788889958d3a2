/*
 * Robolectric tests for three layout pieces. The first is a ConstraintLayout helper that applies
 * its own visibility and elevation to the views named in its referenced ids. The second is the
 * pair of scrim-inset layouts, which store window insets, consume them and report them to a
 * listener. The third is the recycler debug description. Each test builds real views against one
 * set-up activity and asserts on their state. Where a layout pass has to run first, it drains the
 * main looper before asserting.
 */
package app.layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerViewDebug;

import com.mikepenz.materialize.view.ScrimInsetsFrameLayout;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ro.garnonix.meteo.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own fully set-up activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Gives each sibling translationZ 1, so the assertions can tell whether a helper's elevation
     * was added on top of it or left out.
     */
    View sibling(ConstraintLayout layout, int id, int visibility) {
        View view = new View(activity);
        view.setId(id);
        view.setVisibility(visibility);
        view.setTranslationZ(1);
        layout.addView(view);
        return view;
    }

    /**
     * A null visibility or elevation leaves that attribute out of the set entirely, which is how
     * the test models a helper without that flag.
     */
    void helper(ConstraintLayout layout, String ids, String visibility, String elevation) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.constraint_referenced_ids, ids);
        if (visibility != null) attrs.addAttribute(android.R.attr.visibility, visibility);
        if (elevation != null) attrs.addAttribute(android.R.attr.elevation, elevation);
        layout.addView(new ReferencedElevationHelper(activity, attrs.build()) {});
    }

    @Test
    public void helperPushesItsVisibilityAndPositiveElevationOnlyWhenFlagged() {
        ConstraintLayout layout = new ConstraintLayout(activity, null);
        View a = sibling(layout, R.id.webViewMain, View.VISIBLE), b = sibling(layout, R.id.mSwipeRefreshLayout, View.VISIBLE);
        View c = sibling(layout, R.id.widgetLayout, View.GONE), d = sibling(layout, R.id.widgetCityLabel, View.GONE);
        // One helper names two ids in a comma-separated list. Both views must become invisible and
        // end at translationZ 5, their own 1 plus the helper's 4px.
        helper(layout, "webViewMain,mSwipeRefreshLayout", "invisible", "4px");
        // A negative elevation is not applied, so c keeps translationZ 1 and its GONE visibility.
        helper(layout, "widgetLayout", null, "-2px");
        // With neither attribute present, d's GONE visibility stays untouched.
        helper(layout, "widgetCityLabel", null, null);
        activity.setContentView(layout);
        // Runs the pending main-thread work, including the layout that setContentView starts,
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, a.getVisibility());
        assertEquals(View.INVISIBLE, b.getVisibility());
        assertEquals(5f, a.getTranslationZ(), 0f);
        assertEquals(5f, b.getTranslationZ(), 0f);
        assertEquals(View.GONE, c.getVisibility());
        assertEquals(1f, c.getTranslationZ(), 0f);
        assertEquals(View.GONE, d.getVisibility());
    }

    @Test
    public void scrimLayoutsKeepInsetsDrawOnlyWithScrimAndPassThemOn() {
        // System window insets of left 1, top 2, right 3, bottom 4 are used by both layouts below.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        ScrimInsetsRelativeLayout plain = new ScrimInsetsRelativeLayout(activity, null);
        WindowInsetsCompat[] told = {null};
        // The lambda stores whatever it is handed in told[0], so the test can later read the
        // bottom inset it received.
        plain.e = i -> told[0] = i;
        // Drawing is switched on first, which shows that a layout without a scrim colour turns it
        // back off once insets arrive.
        plain.setWillNotDraw(false);
        WindowInsets left = plain.dispatchApplyWindowInsets(insets);
        assertEquals(new Rect(1, 2, 3, 4), plain.c);
        assertTrue(plain.willNotDraw());
        assertEquals(4, told[0].getSystemWindowInsetBottom());
        // All system insets are consumed, so none are left over for views dispatched later.
        assertEquals(Insets.NONE, left.getSystemWindowInsets());

        // Giving insetForeground a colour is what makes the second layout keep drawing after
        // insets arrive.
        AttributeSet scrim = Robolectric.buildAttributeSet().addAttribute(R.attr.insetForeground, "#44000000").build();
        ScrimInsetsFrameLayout framed = new ScrimInsetsFrameLayout(activity, scrim);
        left = framed.dispatchApplyWindowInsets(insets);
        assertEquals(new Rect(1, 2, 3, 4), framed.c);
        assertFalse(framed.willNotDraw());
        assertEquals(Insets.NONE, left.getSystemWindowInsets());
    }

    @Test
    public void recyclerDescriptionKeepsEarlierText() {
        RecyclerView list = new RecyclerView(activity, null);
        // The description is appended to the builder, so the earlier "rows: " text must stay in
        // front of whatever list.z() yields.
        assertEquals("rows: " + list.z(), RecyclerViewDebug.appendRecyclerDescription(list, new StringBuilder("rows: ")));
    }
}
