/*
 * Application object that publishes itself and the package name in static fields. The static
 * helpers use them to look up weather icon drawables by name and to read and write per-widget
 * string preferences.
 */
package ro.garnonix.meteo;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import app.ui.AppUtils;

public class MeteoApp extends Application {
    public static MeteoApp instance;
    public static String packageName;

    /**
     * Clamps the type to 0..15 and turns any part of day other than night into day; type 0 gets no
     * suffix. For example, (3, evening) looks up weather_type_iconbest_3_day and (20, night) looks
     * up weather_type_iconbest_0.
     */
    public static int getWeatherIconResId(int weatherTypeId, String partOfDay) {
        if (!partOfDay.equals("night")) partOfDay = "day";
        if ((weatherTypeId < 0) || (weatherTypeId > 15)) weatherTypeId = 0;
        String iconId = "weather_type_iconbest_" + weatherTypeId;
        if (weatherTypeId > 0) {
            // type 0 has a single icon, the other types have day and night variants
            iconId += "_" + partOfDay;
        }
        return instance.getResources().getIdentifier(iconId, "drawable", packageName);
    }

    public static String getWidgetPreference(int widgetId, String key, String defaultValue) {
        // Each widget id has its own preferences file.
        String widgetPrefKey = "InforamaWidgetPrefs_" + widgetId;
        SharedPreferences settings = instance.getSharedPreferences(widgetPrefKey, MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static void setWidgetPreference(int widgetId, String name, String value) {
        String widgetPrefKey = "InforamaWidgetPrefs_" + widgetId;
        SharedPreferences settings = instance.getSharedPreferences(widgetPrefKey, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        editor.commit();
    }

    @Override
    public void onCreate() {
        Log.d("MDEBUG", "MeteoApp.onCreate | " + AppUtils.getCurrentTimeInfo());
        // Set before anything else, because every static helper reads instance.
        instance = this;
        packageName = getApplicationContext().getPackageName();
        super.onCreate();
    }
}
