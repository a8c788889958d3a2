/*
 * Runs the whole app once under Robolectric and prints what each step produced. A local forecast
 * server is set as the HTTP proxy. The activity starts, then the page-loaded and ready calls are
 * made by hand. Next the drawer opens, the decor view is drawn to a PNG, and a widget is placed
 * with its update service run. The server is stopped in finally, even when a step fails.
 */
package ro.garnonix.meteo;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.web.DeviceInterface;
import forecast.ForecastServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: runs the app under Robolectric, which plays the device, and does the host's part only
 * (the WebView engine's page-loaded and ready calls, placing a widget, running the service).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ForecastServer server = ForecastServer.start(0);
        // Only the http.* proxy properties are set, so plain HTTP requests go to the local server
        // while HTTPS ones are not redirected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowWebView page = shadowOf(MainActivity.webView);
            System.out.println("page: " + page.getLastLoadedUrl());
            // This call plays the engine reporting a finished load, which makes the activity send
            // its init call; the call is printed next.
            page.getWebChromeClient().onProgressChanged(MainActivity.webView, 100);
            System.out.println("page call: " + page.getLastLoadedUrl());
            ((DeviceInterface) page.getJavascriptInterface("DeviceInterface")).hideSplashScreen();
            // Runs the UI-thread task that hideSplashScreen posts through runOnUiThread, so the
            // alpha and pull state printed next are final.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("page shown: alpha " + MainActivity.webView.getAlpha()
                    + ", pull-to-refresh " + activity.swipeRefresh.isEnabled());

            View slider = activity.findViewById(R.id.material_drawer_slider_layout);
            ((DrawerLayout) slider.getParent()).openDrawer(slider, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("drawer rows: " + texts(slider, new ArrayList<>()));

            View root = activity.getWindow().getDecorView();
            // The bitmap is sized to the laid-out decor view. NATIVE graphics mode is what makes
            // draw() produce real pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The path is relative to the working directory, and the target folder must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screenshot.png");

            AppWidgetManager widgets = AppWidgetManager.getInstance(activity);
            // Placing the widget should lead to the update service being started; the next started
            // service intent is taken as that request.
            int widgetId = shadowOf(widgets).createWidget(MeteoWidgetProvider.class, R.layout.widget_layout);
            Intent started = shadowOf(activity.getApplication()).getNextStartedService();
            // Runs the service with flags 0 and start id 1, as the system would for a first start.
            UpdateWidgetService service = Robolectric.buildService(UpdateWidgetService.class, started).create().startCommand(0, 1).get();
            WidgetTest.stopped(service);
            System.out.println("widget " + widgetId + ": " + texts(shadowOf(widgets).getViewFor(widgetId), new ArrayList<>()));
        } finally {
            server.stop();
        }
    }

    /**
     * Unlike MainActivityTest.rows, this checks the visibility of the view passed in as well as
     * its children's. It also keeps the texts as CharSequence.
     */
    private static List<CharSequence> texts(View view, List<CharSequence> found) {
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView) found.add(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
