/*
 * Robolectric tests of the weather home-screen widget and its configuration screen. Widget updates
 * run through UpdateWidgetService against a local ForecastServer, reached by pointing the JVM's
 * HTTP proxy at it. The drawn views, read through the AppWidgetManager shadow, are compared with
 * that server's own answers. Placing a widget queues an update intent that the tests take from the
 * application shadow and run themselves, then poll until the service stops itself.
 */
package ro.garnonix.meteo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.CitySpinnerListener;
import app.ui.LanguageSpinnerListener;
import app.ui.WeatherInfo;
import app.weather.util.WeatherUtils;
import forecast.ForecastServer;

import java.net.ServerSocket;
import java.net.URL;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    final MeteoApp app = (MeteoApp) RuntimeEnvironment.getApplication();
    final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    /**
     * JUnit makes a new instance for each test method, so each test starts its own server on a
     * free port (0), which clearProxy stops.
     */
    ForecastServer server = ForecastServer.start(0);

    @After
    public void clearProxy() {
        server.stop();
        // Clears the proxy so later tests do not send their HTTP requests to a port nothing serves
        // any more.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** A service that reads a forecast whose period ended a day ago. */
    public static class StaleService extends UpdateWidgetService {
        @Override
        public Object fetchShortForecast(String cityId) {
            // Seconds since the epoch one day back. For example, now = 1,000,000 gives
            // timestamp_from 910,000 and timestamp_to 913,600, a period long over when the service
            // checks it.
            long ago = System.currentTimeMillis() / 1000 - 86400;
            try {
                return WeatherUtils.parseForecast("<w><forecast symbol_number=\"5\" temperature=\"4\" timestamp_from=\""
                        + (ago - 3600) + "\" timestamp_to=\"" + ago + "\"/></w>");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    static UpdateWidgetService startUpdate(Class<? extends UpdateWidgetService> service, Intent intent) {
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, and returns the service
        // while its update may still be running.
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    /** The update runs on its own thread: waits up to 20 s for it to stop the service. */
    static boolean stopped(UpdateWidgetService service) throws InterruptedException {
        for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(50);
        return shadowOf(service).isStoppedBySelf();
    }

    void runUpdate(Class<? extends UpdateWidgetService> service, Intent intent) throws InterruptedException {
        assertTrue(stopped(startUpdate(service, intent)));
    }

    String text(int widgetId, int viewId) {
        return ((TextView) shadowOf(widgets).getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    int icon(int widgetId) {
        return shadowOf(((ImageView) shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.imageViewWeatherIcon)).getDrawable()).getCreatedFromResId();
    }

    String weekday(String lang) {
        Calendar now = Calendar.getInstance();
        // The string is looked up by a name built from DAY_OF_WEEK (1 Sunday to 7 Saturday) and
        // the language: on Tuesday the 14th with en, weekday_short_3_en followed by ", 14".
        return app.getString(app.getResources().getIdentifier("weekday_short_" + now.get(Calendar.DAY_OF_WEEK) + "_" + lang,
                "string", app.getPackageName())) + ", " + now.get(Calendar.DAY_OF_MONTH);
    }

    void useServer(int port) {
        // With these properties set, URL connections in this JVM send plain-HTTP requests for any
        // host, api.weather.example included, to the local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Test
    public void placedWidgetsShowTheirCitysForecastAndOpenAppOrConfig() throws Exception {
        useServer(server.port());
        int first = shadowOf(widgets).createWidget(MeteoWidgetProvider.class, R.layout.widget_layout);
        int second = shadowOf(widgets).createWidget(MeteoWidgetProvider.class, R.layout.widget_layout);
        MeteoApp.setWidgetPreference(second, "city", "timisoara");
        MeteoApp.setWidgetPreference(second, "lang", "en");
        // Each placement queues an update intent. The first is dropped and the second is run, and
        // the checks below expect that one run to draw both widgets.
        shadowOf(app).getNextStartedService();
        runUpdate(UpdateWidgetService.class, shadowOf(app).getNextStartedService());

        String[][] expected = {{"bucuresti", "București", "ro"}, {"timisoara", "Timisoara", "en"}};
        int[] ids = {first, second};
        for (int i = 0; i < 2; i++) {
            // The expected forecast comes from the same server through the proxy, so the checks do
            // not depend on the data file or the hour.
            WeatherInfo w = WeatherUtils.parseForecast(new String(new URL("http://api.weather.example/api/v1/get-weather-short?city_id="
                    + expected[i][0]).openStream().readAllBytes(), "UTF-8"));
            assertEquals(expected[i][1], text(ids[i], R.id.widgetCityLabel));
            assertEquals(weekday(expected[i][2]), text(ids[i], R.id.widgetDateLabel));
            // A positive temperature gets a plus sign and others are shown as they are: 4 gives
            // +4, 0 gives 0, -3 gives -3.
            assertEquals((w.temperature > 0 ? "+" : "") + w.temperature, text(ids[i], R.id.widgetTemperatureLabel));
            int iconId = MeteoApp.getWeatherIconResId(w.symbolNumber, w.isDay ? "day" : "night");
            assertNotEquals(0, iconId);
            assertEquals(iconId, icon(ids[i]));
        }

        // A click on the widget's root opens MainActivity with the widget's id, city and language
        // as extras.
        shadowOf(widgets).getViewFor(second).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(second, main.getIntExtra("widget_id", -1));
        assertEquals("timisoara", main.getStringExtra("widget_city"));
        assertEquals("en", main.getStringExtra("widget_lang"));
        // A click on the city area opens the configuration screen instead.
        shadowOf(widgets).getViewFor(first).findViewById(R.id.widgetCityWrapLayout).performClick();
        Intent config = shadowOf(app).getNextStartedActivity();
        assertEquals(MeteoWidgetConfig.class.getName(), config.getComponent().getClassName());
        assertEquals(first, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void widgetOutOfPeriodUnknownCityOrFailedFetch() throws Exception {
        int id = shadowOf(widgets).createWidget(MeteoWidgetProvider.class, R.layout.widget_layout);
        Intent update = shadowOf(app).getNextStartedService();
        // The city is changed to an id the test expects to be unknown, after the intent is taken
        // and before it runs. StaleService's forecast ended a day ago.
        MeteoApp.setWidgetPreference(id, "city", "nowhere");
        runUpdate(StaleService.class, update);
        assertEquals("Undefined", text(id, R.id.widgetCityLabel));
        assertEquals("-", text(id, R.id.widgetTemperatureLabel));
        assertEquals(R.drawable.weather_type_iconbest_0, icon(id));

        MeteoApp.setWidgetPreference(id, "city", "cluj");
        // Stopping the server and pointing the proxy at the port it held leaves nothing to answer,
        // so the fetch for cluj fails.
        server.stop();
        useServer(server.port());
        runUpdate(UpdateWidgetService.class, update);
        assertEquals("Undefined", text(id, R.id.widgetCityLabel));
    }

    @Test
    public void updateLeavesTheMainThreadAndGivesUpOnAStalledServer() throws Exception {
        // The socket is bound but never accepts or replies, so the update has to give up by
        // itself.
        try (ServerSocket stalled = new ServerSocket(0)) {
            useServer(stalled.getLocalPort());
            shadowOf(widgets).createWidget(MeteoWidgetProvider.class, R.layout.widget_layout);
            UpdateWidgetService service = startUpdate(UpdateWidgetService.class, shadowOf(app).getNextStartedService());
            // Still running right after onStartCommand returns shows the fetch is off the main
            // thread. The service must still stop within the wait.
            assertFalse(shadowOf(service).isStoppedBySelf());
            assertTrue(stopped(service));
        }
    }

    @Test
    public void iconFallsBackToTypeZeroAndDayForUnknownParts() {
        // Symbol numbers 16 and -1 fall back to type 0, while 15 keeps its own night icon, and an
        // unknown part of day such as dusk uses day.
        assertEquals(R.drawable.weather_type_iconbest_0, MeteoApp.getWeatherIconResId(16, "day"));
        assertEquals(R.drawable.weather_type_iconbest_0, MeteoApp.getWeatherIconResId(-1, "night"));
        assertEquals(R.drawable.weather_type_iconbest_15_night, MeteoApp.getWeatherIconResId(15, "night"));
        assertEquals(R.drawable.weather_type_iconbest_1_day, MeteoApp.getWeatherIconResId(1, "dusk"));
    }

    MeteoWidgetConfig openConfig(Intent intent) {
        // setup() takes the activity to resumed and visible, and idle() then runs main-looper work
        // it queued, such as spinner selection events.
        MeteoWidgetConfig config = Robolectric.buildActivity(MeteoWidgetConfig.class, intent).setup().get();
        idle();
        return config;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent configIntent(int id) {
        return new Intent(app, MeteoWidgetConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
    }

    @Test
    public void configPresetsSpinnersAndOkSavesPickAndRedraws() {
        MeteoApp.setWidgetPreference(7, "city", "iasi");
        MeteoApp.setWidgetPreference(7, "lang", "ru");
        MeteoWidgetConfig config = openConfig(configIntent(7));
        assertEquals(2, config.langSpinner.getSelectedItemPosition());
        assertEquals("Iasi", config.citySpinner.getSelectedItem());

        config.citySpinner.setSelection(3);
        config.langSpinner.setSelection(1);
        idle();
        config.findViewById(R.id.widgetConfigBtnOk).performClick();
        assertEquals("timisoara", MeteoApp.getWidgetPreference(7, "city", null));
        assertEquals("ro", MeteoApp.getWidgetPreference(7, "lang", null));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(7, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // OK also starts an update limited to this one widget id.
        assertArrayEquals(new int[] {7}, shadowOf(app).getNextStartedService().getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        assertTrue(config.isFinishing());
    }

    @Test
    public void configInvalidIdUnchangedOkAndCancelStayCancelled() {
        assertTrue(openConfig(new Intent(app, MeteoWidgetConfig.class)).isFinishing());
        assertTrue(openConfig(configIntent(AppWidgetManager.INVALID_APPWIDGET_ID)).isFinishing());

        MeteoWidgetConfig config = openConfig(configIntent(8));
        // the spinners' first selection events report the presets; null is what "nothing picked" means
        config.pendingCity = config.pendingLang = null;
        // OK with nothing picked acts as a cancel: no preference written and no update started.
        config.findViewById(R.id.widgetConfigBtnOk).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
        assertNull(MeteoApp.getWidgetPreference(8, "city", null));
        assertNull(shadowOf(app).getNextStartedService());

        config = openConfig(configIntent(8));
        config.citySpinner.setSelection(1);
        idle();
        config.findViewById(R.id.widgetConfigBtnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
        assertNull(MeteoApp.getWidgetPreference(8, "city", null));
        assertTrue(config.isFinishing());
    }

    @Test
    public void spinnerListenersCheckCityLabelsAndFallBackToEnglish() {
        MeteoWidgetConfig config = openConfig(configIntent(9));
        CitySpinnerListener cities = new CitySpinnerListener(config);
        config.pendingCity = null;
        // After cities[1].b is changed, selecting position 1, and then position -1, must both
        // leave pendingCity unset.
        config.cities[1].b = "Elsewhere";
        cities.onItemSelected(config.citySpinner, null, 1, 1);
        cities.onItemSelected(config.citySpinner, null, -1, -1);
        assertNull(config.pendingCity);

        new LanguageSpinnerListener(config).onItemSelected(config.langSpinner, null, 5, 5);
        assertEquals("en", config.pendingLang);
    }
}
