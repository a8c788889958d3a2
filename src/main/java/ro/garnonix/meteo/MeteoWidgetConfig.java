/*
 * Configuration screen for one home-screen widget. It reads the widget id from the launching
 * intent and loads that widget's stored city and language. It then fills a language spinner and a
 * city spinner, the city rows coming from a localized "id|name" string array. Both spinners get
 * listeners that hold this activity, while the two pending fields start as null. The OK button
 * writes any pending value to the widget's preferences and asks UpdateWidgetService to redraw that
 * one widget.
 */
package ro.garnonix.meteo;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.p_2;

import app.ui.CitySpinnerListener;
import app.ui.LanguageSpinnerListener;

public class MeteoWidgetConfig extends Activity {
    public String lang = "ro";
    /**
     * Null means no change. okListener saves and applies only non-null pending values, so a value
     * placed here is persisted only when OK is pressed.
     */
    public String pendingLang = null;
    public String city = "bucuresti";
    public String pendingCity = null;

    /**
     * Stays 0 when the intent carries no extras, which is the same value as
     * AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    public int widgetId = 0;
    public Spinner langSpinner;
    public Spinner citySpinner;
    /**
     * Parallel to the city spinner's rows: index i holds the id and the display name of row i, so
     * a row position maps back to a city id.
     */
    public p_2[] cities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras!=null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        if ( AppWidgetManager.INVALID_APPWIDGET_ID == widgetId ) {
            finish();
        }

        // The current field value "bucuresti" is the fallback when this widget has no stored city.
        city = MeteoApp.getWidgetPreference(widgetId, "city", city);
        pendingCity = null;

        lang = getLang();
        pendingLang = null;

        // Set before any UI is built, so leaving the screen without pressing OK (for example with
        // Back) reports a cancel to the widget host.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.widget_config);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#20111111"));
            getWindow().setNavigationBarColor(Color.parseColor("#20111111"));
        }

        // lang
        langSpinner = findViewById(R.id.widgetSpinnerLang);
        langSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this));

        // Maps the stored code to a row: "ro" gives 1, "ru" gives 2, and anything else, such as
        // "en", gives 0.
        String currentLang = getLang();
        int spinnerPosition = 0;

        if (currentLang.equals("ro")) {
            spinnerPosition = 1;
        } else if (currentLang.equals("ru")) {
            spinnerPosition = 2;
        } else {
            spinnerPosition = 0;
        }

        try {
            langSpinner.setSelection(spinnerPosition);
        } catch (Exception ignore){
            // No elem found
        }

        // Cities
        citySpinner = findViewById(R.id.widgetSpinnerCities);
        int citiesArray = 0;

        String fetchLang = getLang();
        if (fetchLang.equals("ro")) {
            citiesArray = R.array.cities_array_ro;
        } else {
            citiesArray = R.array.cities_array_en;
        }

        // Each entry has the form "id|name". The id goes to cities and the name to the visible
        // list, so an entry like "bucuresti|Bucuresti" shows Bucuresti and keeps bucuresti. An
        // entry without '|' throws here. Every language other than ro uses the English array.
        String langCities[] = getResources().getStringArray(citiesArray);
        String listContent[] = new String[langCities.length];
        cities = new p_2[langCities.length];
        int ii = 0;
        String cityId;
        String cityName;

        // The loop variable hides the city field only inside this loop; the lookup further down
        // reads the field again.
        for (String city : langCities) {
            String[] splitted = city.split("\\|");
            cityId = splitted[0];
            cityName = splitted[1];
            listContent[ii] = cityName;
            cities[ii] = new p_2();
            cities[ii].a = cityId;
            cities[ii].b = cityName;
            ii++;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listContent);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(adapter);

        if ( cities.length > 0 ) {
            spinnerPosition = 0;

            // Finds the row whose id equals the stored city. If none matches, no selection is made
            // and the spinner keeps its default first row.
            String fetchCity = MeteoApp.getWidgetPreference(widgetId, "city", city);
            int index = 0;

            for (p_2 item : cities) {
                if ( item.a.equals(fetchCity) ) {
                    spinnerPosition = index;
                    try {
                        citySpinner.setSelection(spinnerPosition);
                    } catch (Exception ignore){
                        // No elem found
                    }
                    break;
                }
                index++;
            }
        }

        citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));

        // Buttons
        Button ok = findViewById(R.id.widgetConfigBtnOk);
        ok.setOnClickListener(okListener);
        Button cancel = findViewById(R.id.widgetConfigBtnCancel);
        cancel.setOnClickListener(cancelListener);
    }

    /**
     * Reads this widget's stored language, falling back to the lang field, whose initial value is
     * "ro".
     */
    public String getLang() {
        return MeteoApp.getWidgetPreference(widgetId, "lang", lang);
    }

    /**
     * A changed city or language triggers one UpdateWidgetService run for just this widget id, and
     * only then is RESULT_OK returned with the id. With nothing pending, the RESULT_CANCELED set
     * in onCreate stands.
     */
    public View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Boolean needUpdate = false;
            if ( pendingCity != null ) {
                city = pendingCity;
                MeteoApp.setWidgetPreference(widgetId, "city", city);
                needUpdate = true;
            }
            if ( pendingLang != null ) {
                lang = pendingLang;
                MeteoApp.setWidgetPreference(widgetId, "lang", lang);
                needUpdate = true;
            }

            if (needUpdate) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MeteoWidgetConfig.this);
                int[] ids = { widgetId };
                Context context = MeteoWidgetConfig.this.getApplicationContext();
                Intent intent = new Intent(context, UpdateWidgetService.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                startService(intent);

                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                setResult(RESULT_OK, resultValue);
            }
            finish();
        }
    };

    /**
     * Discards pending choices: nothing is written to the preferences.
     */
    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_CANCELED);
            finish();
        }
    };


}
