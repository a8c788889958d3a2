/*
 * On each update broadcast, collects the ids of this provider's widgets and hands them to
 * UpdateWidgetService, which fetches the forecasts and draws the widgets.
 */
package ro.garnonix.meteo;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class MeteoWidgetProvider extends AppWidgetProvider {
    public static final int noWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ComponentName componentName = new ComponentName(context, MeteoWidgetProvider.class);
        // The ids passed in are ignored; asking the manager for all of this provider's ids redraws
        // every instance.
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);
        final Context c = context.getApplicationContext();
        final Intent updateServiceIntent = new Intent(c, UpdateWidgetService.class);
        updateServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.startService(updateServiceIntent);
    }
}
