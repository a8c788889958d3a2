package app.web;

import android.webkit.JavascriptInterface;

import app.ui.HideSplashScreenTask;
import ro.garnonix.meteo.MainActivity;

/**
 * The page's bridge to the app: the page calls it once it has been initialised.
 */
public class DeviceInterface {
    public final MainActivity activity;

    public DeviceInterface(MainActivity activity) {
        this.activity = activity;
    }

    // Called from the page's JavaScript thread; the views are touched on the UI thread.
    @JavascriptInterface
    public void hideSplashScreen() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new HideSplashScreenTask(activity));
    }
}
