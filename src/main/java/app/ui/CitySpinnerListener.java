/*
 * Spinner listener that stages a city choice in the config. It accepts a selection only when the
 * config.cities entry at that index has a b field equal to the selected text, and then stores that
 * entry's a field as pendingCity.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.p_2;

import ro.garnonix.meteo.MeteoWidgetConfig;

public class CitySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MeteoWidgetConfig config;

    public CitySpinnerListener(MeteoWidgetConfig aConfig) {
        config = aConfig;
    }

    @Override
    public void onItemSelected(AdapterView<?> aAdapterView, View aView, int aPosition, long aId) {
        String val = (String) aAdapterView.getItemAtPosition(aPosition);

        // A position outside the array, a null entry or a mismatched label leaves pendingCity
        // unchanged.
        if (aPosition>=0 && aPosition<config.cities.length) {
            if ( (config.cities[aPosition] != null) && ((String) config.cities[aPosition].b).equals(val)) {
                p_2 entry = config.cities[aPosition];
                String city = (String) entry.a;
                config.pendingCity = city;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
