/*
 * WebView client that shows page alerts as native dialogs and sends console output to the debug
 * log. Whenever load progress reaches 100, it passes the language and city into the page by
 * calling the page's initFromDevice function. It sets MainActivity.eventsEnabled to false while
 * progress is below 100 and to true at 100. All state it reads comes from MainActivity statics:
 * instance, city and webView.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ro.garnonix.meteo.MainActivity;

public final class MeteoWebChromeClient extends WebChromeClient {
        public static final String LOG_TAG = "MDEBUG";
        /**
         * Milliseconds of the last completed load that was handled; starting at 0 lets the first
         * load through.
         */
        public long lastLoadTime = 0;

        /**
         * The activity argument is not kept.
         */
        public MeteoWebChromeClient(MainActivity activity) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setCancelable(true)
                    .show();
            // Confirming at once lets the page script continue without waiting for the dialog to
            // close.
            result.confirm();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(LOG_TAG, consoleMessage.message());
            // Returning true marks the message as handled by this client.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            Log.d(LOG_TAG, "onProgressChanged: " + String.valueOf(newProgress));
            if (newProgress == 100) {
                // Ignore a repeated call within 5 ms
                long currTime = System.currentTimeMillis();

                long timeDiff = currTime - lastLoadTime;
                if (timeDiff < 5) {
                    return;
                }

                lastLoadTime = currTime;

                Log.d(LOG_TAG, "webview loaded");
                MainActivity.eventsEnabled = true;

                Log.d("MDEBUG", "MainActivity.onWebViewLoaded | " + AppUtils.getCurrentTimeInfo());

                String sLanguage = MainActivity.instance.getLanguage();
                String sCity = MainActivity.city;
                if (sCity == null) {
                    // With no city set on the activity, the stored preference is used, defaulting
                    // to "bucuresti".
                    sCity = MainActivity.instance.getSharedPreferences("GarnonixPrefs", Context.MODE_PRIVATE).getString("city", "bucuresti");
                }

                String parStr = "{\"lang\":\"" + sLanguage + "\", ";
                parStr += "\"city\":\"" + sCity + "\"}";

                WebView wv = MainActivity.webView;
                // With lang ro and city cluj this loads javascript:initFromDevice('{"lang":"ro",
                // "city":"cluj"}'), so the page receives the JSON as a string.
                String jsString = "javascript:initFromDevice('" + parStr + "')";
                wv.loadUrl(jsString);
            } else {
                MainActivity.eventsEnabled = false;
            }

        }
}
