/*
 * Spinner listener that turns the selected position into a language code and stages it in
 * config.pendingLang.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import ro.garnonix.meteo.MeteoWidgetConfig;

public class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MeteoWidgetConfig config;

    public LanguageSpinnerListener(MeteoWidgetConfig aConfig) {
        config = aConfig;
    }

    @Override
    public void onItemSelected(AdapterView<?> aAdapterView, View aView, int aPosition, long aId) {
        // Position 1 maps to ro, 2 to ru, and every other position, including 0, to en.
        String lng = aPosition == 1 ? "ro" : aPosition == 2 ? "ru" : "en";
        config.pendingLang = lng;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
