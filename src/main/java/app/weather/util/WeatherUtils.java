/*
 * Gathers stateless static helpers. The main path parses a forecast XML string: readAttributes
 * copies the current tag's attributes into p_2 pairs, getAttributeValue and getIntAttributeValue
 * look values up with defaults, and the results fill one WeatherInfo that later forecast tags
 * overwrite. The other helpers blend colors, interpolate, resolve theme values, search a toolbar
 * and pad an AnimatorSet. The elevation helpers refresh an ElevationShapeDrawable only when a
 * value has changed.
 */
package app.weather.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p_2;
import androidx.core.graphics.ColorUtils;

import app.ui.WeatherInfo;
import androidx.core.view.ViewCompat;
import app.layout.PathShape;
import app.layout.shape.ElevationShapeDrawable;
import app.layout.shape.SemiArcShape;
import app.layout.shape.RoundedShape;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WeatherUtils {

    /**
     * Stops early and returns the WeatherInfo built so far when a location has a null id or a
     * forecast's symbol_number is at most zero or missing. Example: forecasts with symbol numbers
     * 3 and then 0 yield the fields of the first.
     */
    public static WeatherInfo parseForecast(String forecastValue) throws IOException, XmlPullParserException {
        WeatherInfo weatherInfo = new WeatherInfo();

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        xpp.setInput(new StringReader(forecastValue));
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if(eventType == XmlPullParser.START_DOCUMENT) {

            } else if(eventType == XmlPullParser.START_TAG) {
                String tag = xpp.getName();
                if(tag.equals("location")) {
                    // With the default "undefined", null comes back only when a matching attribute
                    // stores a null value.
                    String id = getAttributeValue(readAttributes(xpp), "id", "undefined");
                    if(id == null) {
                        return weatherInfo;
                    }
                } else if(tag.equals("forecast")) {
                    p_2[] attributes = readAttributes(xpp);
                    // This parse sits outside the try below, so a value such as "x" throws
                    // NumberFormatException out of the method.
                    int symbolNumber = Integer.parseInt(getAttributeValue(attributes, "symbol_number", "0"));
                    if(symbolNumber <= 0) {
                        return weatherInfo;
                    }

                    try {
                        String timestampFrom = getAttributeValue(attributes, "timestamp_from", null);
                        String timestampTo = getAttributeValue(attributes, "timestamp_to", null);

                        weatherInfo.timestampFrom = timestampFrom;
                        weatherInfo.timestampTo = timestampTo;

                        weatherInfo.symbolNumber = symbolNumber;
                        // When period is absent or unparseable, the value already in weatherInfo
                        // is kept, as with weather_type and the wind fields below; temperature
                        // instead falls back to 0.
                        weatherInfo.period = getIntAttributeValue(attributes, "period", weatherInfo.period);

                        Boolean isDay = true;
                        String strIsDay = getAttributeValue(attributes, "is_day", null);
                        if(strIsDay != null) {
                            try {
                                // Yields true only for "true" in any letter case, so "yes" or "1"
                                // give false; without the attribute, isDay stays true.
                                isDay = Boolean.valueOf(strIsDay);
                            } catch (Exception e) {
                            }
                        }
                        weatherInfo.isDay = isDay;

                        weatherInfo.weatherType = getAttributeValue(attributes, "weather_type", weatherInfo.weatherType);

                        weatherInfo.temperature = getIntAttributeValue(attributes, "temperature", 0);
                        weatherInfo.windDirection = getAttributeValue(attributes, "wind_direction_name", weatherInfo.windDirection);
                        weatherInfo.windDirectionShort = getAttributeValue(attributes, "wind_direction_code", weatherInfo.windDirectionShort);
                        weatherInfo.windDescription = getAttributeValue(attributes, "wind_speed_name", weatherInfo.windDescription);
                    } catch (Exception e) {
                    }
                }
            }
            eventType = xpp.next();
        }

        return weatherInfo;
    }

    /**
     * Type 0 and any unlisted value give a RoundedShape and 1 gives a SemiArcShape; each call
     * builds a new object.
     */
    public static PathShape createInterpolator(int type) {
        switch (type) {
            case 0:
                return new RoundedShape();

            case 1:
                return new SemiArcShape();

        }

        return new RoundedShape();
    }

    public static int getThemeColor(View v, int attribute) {
        // getCanonicalName returns null for anonymous and local view classes, and that null is
        // what gets passed on.
        return q1.b_2.c(v.getContext(), attribute, v.getClass().getCanonicalName());
    }

    /**
     * Scales color2's alpha by ratio and composites the result over color1. Example: an opaque
     * color2 at ratio 0.5 gets alpha Math.round(127.5) = 128, and ratio 0 returns color1 itself.
     * setAlphaComponent throws when the scaled alpha falls outside 0 to 255, as with ratio 2.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        int color2WithAlpha = ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio));
        return ColorUtils.compositeColors(color2WithAlpha, color1);
    }
    /**
     * Backgrounds of any other type, null included, are left unchanged.
     */
    public static void setBackgroundElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if(background instanceof ElevationShapeDrawable) {
            ElevationShapeDrawable shadowDrawable = (ElevationShapeDrawable)background;
            ElevationShapeDrawable.State config = shadowDrawable.state;
            // The check avoids calling updateOverlay() when the elevation is unchanged.
            if( config.elevation != elevation) {
                config.elevation = elevation;
                shadowDrawable.updateOverlay();
            }
        }
    }

    public static void updateParentElevation(View view, ElevationShapeDrawable background) {
        m1.a_2 shadowState = background.state.overlay;
        if(shadowState != null && shadowState.a) {
            ViewParent p = view.getParent();
            // sum of the elevations of all ancestor views
            float offset = 0;
            // The walk ends at the first parent that is not a View. Example: a parent at elevation
            // 4 and a grandparent at 2 give an offset of 6.
            while(p instanceof View) {
                offset += ViewCompat.getElevation((View)p);
                p = p.getParent();
            }
            ElevationShapeDrawable.State config = background.state;
            // The value is compared before it is stored, so updateOverlay() only runs when the summed
            // elevation really changed.
            if(config.parentElevation != offset) {
                config.parentElevation = offset;
                background.updateOverlay();
            }
        }
    }

    /**
     * A linear scan that returns the first match, so with duplicate names the earliest wins; a
     * null name throws NullPointerException.
     */
    public static String getAttributeValue(p_2[] attributes, String name, String def) {
        for(int i=0, n = attributes.length; i<n; ++i) {
            if(name.equals(attributes[i].a)) {
                return (String) attributes[i].b;
            }
        }
        return def;
    }

    /**
     * Returns def when the attribute is missing or not a whole number, such as "12abc"; def may
     * itself be null.
     */
    public static Integer getIntAttributeValue(p_2[] attributes, String name, Integer def) {
        String value = getAttributeValue(attributes, name, null);
        if(value != null) {
            try {
                def = Integer.parseInt(value);
            } catch (Exception e) {
            }
        }
        return def;
    }

    /**
     * Call only while the parser is on a START_TAG: in any other state getAttributeCount returns
     * -1 and the allocation throws NegativeArraySizeException.
     */
    public static p_2[] readAttributes(XmlPullParser xpp) {
        int n = xpp.getAttributeCount();
        p_2 result[] = new p_2[n];
        for(int i=0; i<n; ++i) {
            result[i] = new p_2();
            result[i].a = xpp.getAttributeName(i);
            result[i].b = xpp.getAttributeValue(i);
        }
        return result;
    }

    public static float distance( float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2-x1, y2-y1);
    }

    public static int resolveThemeAttrData(Context context, int resId, int fallback) {
        TypedValue resolved = q1.b_2.a(context, resId);
        return resolved != null ? resolved.data : fallback;
    }

    /**
     * Searches direct children only and returns the first whose characters match, so styled text
     * with the same characters also matches; returns null when no child matches.
     */
    public static TextView findTextViewWithText(Toolbar toolbar, CharSequence text) {
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View view = toolbar.getChildAt(i);
            if(view instanceof TextView) {
                TextView textView = (TextView)view;
                if(TextUtils.equals(textView.getText(), text)) {
                     return textView;
                }
            }
        }
        return null;
    }

    public static float lerp(float a, float b, float fraction) {
        // Not clamped: with a = 10 and b = 20, fraction 0.25 gives 12.5 and fraction 1.5 gives 25.
        return fraction * b + (1 - fraction) * a;
    }

    /**
     * Inserts into the caller's list, so the list must support add; List.of and Arrays.asList
     * throw UnsupportedOperationException.
     */
    public static void playTogetherWithPadding(AnimatorSet animatorSet, List<Animator> animators ) {
        final int n = animators.size();
        long totalDuration = 0;
        for(int i=0; i<n; ++i) {
            Animator animator = animators.get(i);
            // Example: one animator with delay 100 and duration 200 and another with delay 0 and
            // duration 250 give 300; an empty list leaves the length at 0.
            long timeSpan = animator.getStartDelay() + animator.getDuration();
            if(timeSpan > totalDuration) {
                totalDuration = timeSpan;
            }
        }
        // an empty animator spanning the longest child keeps the set running for its full length
        Animator padding = ValueAnimator.ofInt(0, 0);
        padding.setDuration(totalDuration);
        animators.add(0, padding);
        animatorSet.playTogether(animators);
    }

}
