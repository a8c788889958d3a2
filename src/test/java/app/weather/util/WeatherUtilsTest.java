/*
 * Robolectric tests for the static helpers in WeatherUtils. They cover forecast XML parsing into
 * WeatherInfo, the corner shapes chosen by createInterpolator, and colour blending and theme
 * lookups. They also cover how background and parent elevations drive overlay redraws, the padding
 * animator, two math helpers and the lookup of a toolbar title. Most expected values are exact and
 * are traced from concrete inputs, such as a radius of 20 at 30 degrees.
 */
package app.weather.util;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.layout.PathShape;
import app.layout.shape.PathBuilder;
import app.layout.shape.SemiArcShape;
import app.layout.shape.ElevationShapeDrawable;
import app.layout.shape.RoundedShape;
import app.ui.WeatherInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts each attribute string into its own w:forecast element, in the order given, after a
     * location element inside a namespaced root. A single forecast therefore yields exactly one
     * forecast element.
     */
    static WeatherInfo parse(String... forecasts) throws Exception {
        return WeatherUtils.parseForecast("<w:data xmlns:w=\"urn:w\"><w:location id=\"x\"/><w:forecast "
                + String.join("/><w:forecast ", forecasts) + "/></w:data>");
    }

    @Test
    public void parseForecastFillsFieldsFromAttributes() throws Exception {
        // Numbers and booleans are parsed, while both timestamps are kept as the raw attribute
        // strings.
        WeatherInfo w = parse("symbol_number=\"7\" temperature=\"-4\" timestamp_from=\"100\" timestamp_to=\"200\""
                + " is_day=\"false\" period=\"2\" weather_type=\"Sleet\" wind_direction_code=\"E\"");
        assertEquals(7, w.symbolNumber);
        assertEquals(-4, w.temperature);
        assertEquals("100", w.timestampFrom);
        assertEquals("200", w.timestampTo);
        assertFalse(w.isDay);
        assertEquals(2, w.period);
        assertEquals("Sleet", w.weatherType);
        assertEquals("E", w.windDirectionShort);
    }

    @Test
    public void parseForecastStopsAtSymbolZeroAndKeepsDefaultsForBadValues() throws Exception {
        // The asserts show that the first forecast's values survive: neither the symbol-0 forecast
        // nor the later symbol-9 one overwrites them.
        WeatherInfo w = parse("symbol_number=\"3\" period=\"x\" temperature=\"warm\"", "symbol_number=\"0\" period=\"1\"",
                "symbol_number=\"9\" period=\"2\"");
        assertEquals(3, w.symbolNumber);
        // Unparseable period and temperature text do not throw; the fields keep their default of
        // 0.
        assertEquals(0, w.period);
        assertEquals(0, w.temperature);
        // Attributes that are absent keep their defaults: isDay stays true and weatherType stays
        // "Unknown".
        assertTrue(w.isDay);
        assertEquals("Unknown", w.weatherType);
        // Without a symbol_number, the forecast's period of 1 is not taken.
        assertEquals(0, parse("period=\"1\"").period);
        // The text "yes" is not read as true, so isDay turns false even though its default is
        // true.
        assertFalse(parse("symbol_number=\"1\" is_day=\"yes\"").isDay);
        // Unlike period and temperature, a non-integer symbol_number is not tolerated: 2.5
        // surfaces as NumberFormatException.
        assertThrows(NumberFormatException.class, () -> parse("symbol_number=\"2.5\""));
    }

    @Test
    public void createInterpolatorShapesAddTheirPaths() {
        assertTrue(WeatherUtils.createInterpolator(1) instanceof SemiArcShape);
        // With radius 20 and angle 30, the end point is (20·sin 30°, 20·cos 30°) = (10, 17.3205).
        // The bounds reach down to (0, 20), the same start point RoundedShape begins at.
        assertPath(WeatherUtils.createInterpolator(1), 10, 17.3205f, 0, 17.3205f, 10, 20);
        for (int type : new int[] {0, 7}) {
            assertTrue(WeatherUtils.createInterpolator(type) instanceof RoundedShape);
            // Traced through RoundedShape: the arc starts at 180° on the circle of radius 20
            // centred at (20, 20), which is the point (0, 20). It ends at 210°: x = 20 + 20·cos
            // 210° ≈ 2.6795 and y = 20 + 20·sin 210° = 10. That gives bounds of 0, 10, 2.6795, 20.
            assertPath(WeatherUtils.createInterpolator(type), 2.6795f, 10, 0, 10, 2.6795f, 20);
        }
        // A bare PathShape built with type 0 is expected to throw NullPointerException from
        // addToPath.
        assertThrows(NullPointerException.class, () -> new PathShape(0).addToPath(new PathBuilder(), 30, 2, 10));
    }

    /** End point, then left, top, right, bottom of the path for angle 30, radius 20. */
    static void assertPath(PathShape shape, float... expected) {
        PathBuilder builder = new PathBuilder();
        // Ratio 2 times padding 10 gives the radius of 20 used in every expected value.
        shape.addToPath(builder, 30, 2, 10);
        RectF r = new RectF();
        builder.path.computeBounds(r, true);
        // The 1e-3 tolerance absorbs float rounding from the cos and sin used to compute the end
        // point.
        assertArrayEquals(expected, new float[] {builder.endX, builder.endY, r.left, r.top, r.right, r.bottom}, 1e-3f);
    }

    @Test
    public void coloursBlendAndResolveFromTheTheme() {
        // The expected grey of 100 is half of 255 × 200/255, the white channel scaled by its
        // alpha, plus half of black's 0.
        assertEquals(Color.rgb(100, 100, 100), WeatherUtils.blendColors(Color.BLACK, Color.argb(200, 255, 255, 255), 0.5f));

        TextView view = new TextView(context);
        int accent = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent}).getColor(0, 0);
        // A non-zero accent ensures the next comparison cannot pass merely because a lookup failed
        // and returned 0.
        assertNotEquals(0, accent);
        assertEquals(accent, WeatherUtils.getThemeColor(view, android.R.attr.colorAccent));
        int missing = ro.garnonix.meteo.R.attr.material_drawer_background;
        // An attribute the theme lacks throws, and the message must name the view's class.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> WeatherUtils.getThemeColor(view, missing));
        assertTrue(e.getMessage(), e.getMessage().contains("android.widget.TextView"));
        // Resolving a missing attribute through the context returns the supplied fallback of 42
        // instead of throwing.
        assertEquals(42, WeatherUtils.resolveThemeAttrData(context, missing, 42));
    }

    /**
     * Each updateOverlay call recomputes the paint and invalidates the drawable, so counting the
     * calls counts the redraws.
     */
    static class CountingShape extends ElevationShapeDrawable {
        int redraws;

        @Override
        public void updateOverlay() {
            redraws++;
            super.updateOverlay();
        }
    }

    @Test
    public void backgroundElevationsRedrawOnlyOnChange() {
        FrameLayout outer = new FrameLayout(context), inner = new FrameLayout(context);
        View view = new View(context);
        outer.addView(inner);
        inner.addView(view);
        // The parents' elevations, 3 and 2, are expected to sum to a parentElevation of 5.
        outer.setElevation(3);
        inner.setElevation(2);
        CountingShape shape = new CountingShape();
        view.setBackground(shape);

        WeatherUtils.setBackgroundElevation(view, 4);
        // Setting the same elevation a second time must not recompute the overlay, so the redraw
        // count stays at 1.
        WeatherUtils.setBackgroundElevation(view, 4);
        assertEquals(4, shape.state.elevation, 0);
        assertEquals(1, shape.redraws);

        // With no overlay set, and then with one whose a flag is false, parentElevation stays 0
        // and no redraw happens.
        WeatherUtils.updateParentElevation(view, shape);
        shape.state.overlay = new m1.a_2();
        WeatherUtils.updateParentElevation(view, shape);
        assertEquals(0, shape.state.parentElevation, 0);
        shape.state.overlay.a = true;
        // The first call with the flag on stores 5 and redraws. The second finds 5 unchanged and
        // skips, giving 2 redraws in total.
        WeatherUtils.updateParentElevation(view, shape);
        WeatherUtils.updateParentElevation(view, shape);
        assertEquals(5, shape.state.parentElevation, 0);
        assertEquals(2, shape.redraws);
    }

    @Test
    public void paddingAnimatorSpansTheLongestChild() {
        // The late animator ends at 100 + 300 = 400 ms, after the early one at 250 ms, so 400 is
        // the span expected of the padding animator.
        ValueAnimator late = ValueAnimator.ofInt(0, 1).setDuration(300), early = ValueAnimator.ofInt(0, 1).setDuration(250);
        late.setStartDelay(100);
        List<Animator> animators = new ArrayList<>(Arrays.asList(early, late));
        AnimatorSet set = new AnimatorSet();
        WeatherUtils.playTogetherWithPadding(set, animators);
        // The padding animator is inserted at index 0 of the caller's own list, which grows from 2
        // to 3, and that same list becomes the set's children.
        assertEquals(3, animators.size());
        assertEquals(400, animators.get(0).getDuration());
        assertEquals(animators, set.getChildAnimations());
        // Interpolation is not clamped: 1.5 of the way from 10 to 20 gives 25. The distance from
        // (1, 2) to (4, 6) is √(9 + 16) = 5.
        assertEquals(25, WeatherUtils.lerp(10, 20, 1.5f), 0);
        assertEquals(5, WeatherUtils.distance(1, 2, 4, 6), 0);
    }

    @Test
    public void findTextViewLooksAtDirectChildrenOnly() {
        Toolbar toolbar = new Toolbar(context, null);
        TextView title = new TextView(context), nested = new TextView(context);
        FrameLayout group = new FrameLayout(context);
        title.setText("Meteo");
        nested.setText("Nested");
        group.addView(nested);
        toolbar.addView(group);
        toolbar.addView(title);
        // Only direct children of the toolbar are searched, so the title placed inside a
        // FrameLayout is not found and the result is null.
        assertSame(title, WeatherUtils.findTextViewWithText(toolbar, "Meteo"));
        assertNull(WeatherUtils.findTextViewWithText(toolbar, "Nested"));
    }
}
