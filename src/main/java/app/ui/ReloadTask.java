package app.ui;

import ro.garnonix.meteo.MainActivity;

/**
 * Meant to be posted to a handler. When it runs, the splash screen is hidden.
 */
public class ReloadTask implements Runnable {
    public final MainActivity activity;

    public ReloadTask(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.hideSplashScreen();
    }
}
