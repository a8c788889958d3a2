/*
 * Static helpers that read the saved language from private preferences, fetch a language-suffixed
 * string resource by name, and format the current time with milliseconds for logging.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import ro.garnonix.meteo.MeteoApp;

public class AppUtils {
    public static String getSavedLanguage() {
        SharedPreferences prefs = null;
        Context context = MeteoApp.instance;
        if (context != null) {
            prefs = context.getSharedPreferences("GarnonixPrefs", Context.MODE_PRIVATE);
        }

        String lang;
        // Without an app instance, or without a stored value, the language falls back to "ro".
        if (prefs == null) {
            lang = "ro";
        } else {
            lang = prefs.getString("lang", "ro");
        }
        return lang;
    }

    public static String getLocalizedString(String sBaseItemId, String aLanguage) {
        String lang = aLanguage.toLowerCase();
        // aLanguage must be non-null. Case is ignored, and anything other than ro or ru becomes
        // en, so base "menu_item_about" with "FR" looks up "menu_item_about_en".
        if (!"ro".equals(lang)&&!"ru".equals(lang)){
            lang = "en";
        }
        String sItemId =sBaseItemId + "_" + lang;
        String packageName =MeteoApp.packageName;
        // getIdentifier returns 0 when no such resource exists, and getString(0) then throws.
        int resId = MeteoApp.instance.getResources().getIdentifier(sItemId, "string", packageName);
        String sValue = MeteoApp.instance.getString(resId);
        return sValue;
    }

    public static String getCurrentTimeInfo() {
        long ts = System.currentTimeMillis();
        // The millisecond part of the clock reading, so a reading ending in 123 gives "HH:mm:ss
        // and 123ms".
        long ms = ts % 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date dtTs = new Date();
        String timeStr = sdf.format(dtTs) + " and " + String.valueOf(ms) + "ms";
        return timeStr;
    }

}
