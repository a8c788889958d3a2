/*
 * Redraws the weather widgets in the background. Each start spawns a worker thread that takes the
 * widget ids from the intent, or all of this provider's ids when the array is empty. For each id,
 * the thread reads the stored city and language, downloads a short forecast over HTTP and looks up
 * the city's localized name. It then formats the weekday, temperature and icon, attaches the tap
 * intents and pushes the views to AppWidgetManager. One RemoteViews object is reused for every
 * widget, and each pass sets all four displayed values again.
 */
package ro.garnonix.meteo;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParserException;

import app.ui.WeatherInfo;

import app.weather.util.WeatherUtils;

public class UpdateWidgetService extends Service {

	/**
	 * Builds a label like "<weekday>, 14" from the device clock. DAY_OF_WEEK (1 for Sunday through
	 * 7) and the language suffix select a string resource, so Monday in Romanian looks up
	 * weekday_short_2_ro. Languages other than ro and ru use the en suffix. A missing resource
	 * gives identifier 0, and getString then throws.
	 */
	public String formatWeekdayDate(String language) {
		String lnSuf = "en";
		if (language.equals("ro"))
			lnSuf = "ro";
		else if (language.equals("ru"))
			lnSuf = "ru";

		Calendar locTime = Calendar.getInstance();
		int weekday = locTime.get(Calendar.DAY_OF_WEEK);
		int dayOfMonth = locTime.get(Calendar.DAY_OF_MONTH);

		String weekdayName = getString(MeteoApp.instance.getResources().getIdentifier("weekday_short_" + String.valueOf(weekday) + "_" + lnSuf, "string", MeteoApp.packageName));

		return weekdayName + ", " + String.valueOf(dayOfMonth);
	}

	@Override
	public void onStart(final Intent intent, final int startId) {
		// The forecasts are fetched over the network, so the update runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A missing extra gives null and the length check throws, which the outer catch logs;
					// the service still stops.
					int[] allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

					// An empty array falls back to every widget of this provider. If there are
					// still none, the thread returns and the finally block stops the service.
					if (allWidgetIds.length == 0) {
						allWidgetIds = AppWidgetManager.getInstance(MeteoApp.instance).getAppWidgetIds(new ComponentName(MeteoApp.instance, MeteoWidgetProvider.class));
					}

					if (allWidgetIds.length == 0)
						return;

					AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MeteoApp.instance);
					RemoteViews view = new RemoteViews(MeteoApp.packageName, R.layout.widget_layout);


					for (int widgetId : allWidgetIds) {

						setClickIntents(view, widgetId);

						String city = MeteoApp.getWidgetPreference(widgetId, "city", "bucuresti");
						String lang = MeteoApp.getWidgetPreference(widgetId, "lang", "ro");
						// On any fetch or parse failure this is a fresh, unfilled WeatherInfo
						// rather than null.
						WeatherInfo weather = (WeatherInfo) fetchShortForecast(city);

						int citiesArray = 0;

						if (lang.equals("ro")) {
							citiesArray = R.array.cities_array_ro;
						} else {
							citiesArray = R.array.cities_array_en;
						}

						String langCities[] = MeteoApp.instance.getResources().getStringArray(citiesArray);
						// Shown when no entry in the language's array has the stored id.
						String cityName = "Undefined";

						if (city != null){
							String cityId;
							String entryName;
							for (String cityEntry : langCities) {
								String[] splitted = cityEntry.split("\\|");
								cityId = splitted[0];
								entryName = splitted[1];
								if (city.equals(cityId)) {
									cityName = entryName;
									break;
								}
							}
						}


						String weekDay = formatWeekdayDate(lang);
						// Positive temperatures get a '+', e.g. 5 becomes "+5".
						String temp = String.valueOf(weather.temperature);
						// Zero and negative values keep the form String.valueOf gives them, so 0
						// stays "0" and -3 stays "-3".
						if (weather.temperature > 0)
							temp = "+" + temp;

						// Passed along with the weather type to the icon lookup.
						String dayStr = (weather.isDay) ? "day" : "night";

						int weatherTypeId = weather.symbolNumber;


						// The forecast period's bounds are Unix times in seconds; the window is widened by
						// two hours each side, e.g. a start of 21600 gives 14400. A non-numeric value
						// throws and ends the whole loop.
						long periodStart = Long.parseLong(weather.timestampFrom, 10) - 2*60*60;
						long periodEnd = Long.parseLong(weather.timestampTo, 10) + 2*60*60;
						// Converted to seconds to match the period bounds.
						long now = System.currentTimeMillis() / 1000L;


						// Outside this time window no data is shown
						if (!(now >= periodStart && now <= periodEnd)) {
							weatherTypeId = 0;
							temp = "-";
						}
						int iconResId = MeteoApp.getWeatherIconResId(weatherTypeId, dayStr);


						view.setTextViewText(R.id.widgetCityLabel, cityName);
						view.setTextViewText(R.id.widgetDateLabel, weekDay);
						view.setTextViewText(R.id.widgetTemperatureLabel, temp);
						view.setImageViewResource(R.id.imageViewWeatherIcon, iconResId);

						// Pushes the whole views object for this id, replacing what the widget
						// showed before.
						appWidgetManager.updateAppWidget(widgetId, view);
					}

					// An exception skips the redraw of any widgets left.
					UpdateWidgetService.super.onStart(intent, startId);
				} catch (Exception e) {
					Log.e("MDEBUG_WIDGET", "service.onUpdate: Exception: " + e.getMessage());
				} finally {
					// Stops after the pass, whatever its outcome, unless a later start is still running.
					stopSelf(startId);
				}
			}
		}).start();
	}


	/**
	 * Returns the parsed forecast, or a new unfilled WeatherInfo when anything throws.
	 * fetchUrlContent returns null on failure, so a failed download reaches the parser as null.
	 */
	public Object fetchShortForecast(String cityId) {
		String url = "http://api.weather.example/api/v1/get-weather-short?city_id=" + cityId;
		WeatherInfo weatherInfo = new WeatherInfo();

		try {
			// Allows network access on the calling thread, which is the update's own thread here.
			permitAllThreadPolicy();
			String response = fetchUrlContent(url);
			WeatherInfo res =  WeatherUtils.parseForecast(response);
			return res;
		} catch (XmlPullParserException e) {
			Log.e("MDEBUG_WIDGET", "GetShortForecast: XmlPullParserException: " + e.getMessage());
		} catch (IOException e) {
			Log.e("MDEBUG_WIDGET","GetShortForecast: IOException: " + e.getMessage());
		} catch (Exception e) {
			Log.e("MDEBUG_WIDGET","GetShortForecast: Exception: " + e.toString() + " | " + e.getMessage());
		}

		return weatherInfo;
	}

	@SuppressLint("NewApi")
	public final void permitAllThreadPolicy() {
		StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(threadPolicy);
	}

	/**
	 * Reads the whole body into memory in 1024-byte chunks and decodes it as UTF-8. Any failure,
	 * including a timeout, is logged and gives null. The try-with-resources closes the stream on
	 * every path.
	 */
	public String fetchUrlContent(String urlString) {
		try {
			URL xmlUrl = new URL(urlString);

			URLConnection xmlConnection = xmlUrl.openConnection();
			// Both the connect and each read are bounded.
			xmlConnection.setConnectTimeout(7000);
			xmlConnection.setReadTimeout(7000);
			try (InputStream xmlInputStream = xmlConnection.getInputStream()) {
				int inSize;
				byte[] temp = new byte[1024];

				ByteArrayOutputStream xml = new ByteArrayOutputStream();

				while ((inSize = xmlInputStream.read(temp, 0, 1024)) != -1) {
					// The bytes are decoded once at the end, so a multibyte UTF-8 character split
					// across chunks stays whole.
					xml.write(temp, 0, inSize);
				}

				return xml.toString("utf-8");
			}

		} catch (Exception e) {
			Log.e("MDEBUG_WIDGET", "GetXMLStringByUrl Exception: " + e.getMessage());
		}

		return null;
	}

	/**
	 * Binds two tap targets for one widget. The whole layout opens MainActivity with the widget's
	 * id, city and language, and the city area opens this widget's configuration screen.
	 */
	public void setClickIntents(RemoteViews view, int widgetId) {
		String city = MeteoApp.getWidgetPreference(widgetId, "city", "bucuresti");
		String lang = MeteoApp.getWidgetPreference(widgetId, "lang", "ro");

		final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
		mainIntent.putExtra("widget_id", widgetId);
		mainIntent.putExtra("widget_city", city);
		mainIntent.putExtra("widget_lang", lang);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The action includes the city and the request code is widgetId, so each widget gets its
		// own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of a matching existing one.
		mainIntent.setAction("actionstring:" + city);

		PendingIntent activityIntent = PendingIntent.getActivity(getApplicationContext(), widgetId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		view.setOnClickPendingIntent(R.id.widgetLayout, activityIntent);

		Intent configIntent = new Intent(getApplicationContext(), MeteoWidgetConfig.class);
		configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		configIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Extras are not part of intent equality, so the intent's own URI, which carries the
		// widget id extra, is set as its data. This keeps each widget's config intent distinct.
		String uri = configIntent.toUri(Intent.URI_INTENT_SCHEME);
		configIntent.setData(Uri.parse(uri));

		PendingIntent configPendingIntent = PendingIntent.getActivity(getApplicationContext(), widgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		view.setOnClickPendingIntent(R.id.widgetCityWrapLayout, configPendingIntent);
	}

	/**
	 * The service is only started, never bound; returning null refuses binding.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
