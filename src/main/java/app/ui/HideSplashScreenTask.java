/*
 * Runnable bound to one activity; running it calls that activity's hideSplashScreen.
 */
package app.ui;

import ro.garnonix.meteo.MainActivity;

public class HideSplashScreenTask implements Runnable {
    public final MainActivity activity;

    public HideSplashScreenTask(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.hideSplashScreen();
    }
}
