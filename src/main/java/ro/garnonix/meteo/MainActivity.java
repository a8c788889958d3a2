/*
 * Hosts a weather page in a WebView loaded from the app's assets, wrapped in a navigation drawer
 * and a pull-to-refresh layout. onCreate reads the saved city and language and prepares the city
 * and language pickers. It then builds the drawer around the inflated content and sets up the
 * WebView with a JavaScript bridge. City and language live in static fields that other code
 * reaches through the static instance. setCity and setLanguage update them, may save them, and
 * send change events into the page through fireEvent while eventsEnabled is true. Pull-to-refresh
 * stays disabled until hideSplashScreen runs, and onStart applies the city and language carried by
 * a widget intent.
 */
package ro.garnonix.meteo;

import a2.c_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.p_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import androidx.core.view.ViewCompat;

import h2.a_2;
import h2.d_2;
import h2.e_2;
import h2.f_2;
import h2.i_2;

import app.ui.AppUtils;
import app.ui.MeteoWebChromeClient;
import app.ui.NavMenuHandler;
import app.ui.RefreshListener;
import app.web.DeviceInterface;

import java.util.Calendar;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends Activity {
    /**
     * Gates both change events sent to the page; while it is false, setCity and setLanguage change
     * state without telling the page.
     */
    public static boolean eventsEnabled = false;
    /**
     * Static so other code can read the current city; it stays null until onCreate loads the saved
     * value.
     */
    public static String city = null;
    /**
     * While this is null, getLanguage falls back to the saved preference.
     */
    public static String language = null;
    /**
     * Static so fireEvent can reach the page without an activity reference; it is assigned only in
     * onCreate, so fireEvent needs onCreate to have run.
     */
    public static WebView webView;
    /**
     * Set first thing in onCreate; hideSplashScreen reads swipeRefresh through this reference
     * rather than through this.
     */
    public static MainActivity instance;
    /**
     * Built by showCityDialog and showLanguageDialog, which do not show them.
     */
    public Dialog cityDialog;
    public Dialog languageDialog;
    public SwipeRefreshLayout swipeRefresh;
    public NavMenuHandler drawerController;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed = false;
    /**
     * Filled by showCityDialog in the same order as the dialog items, so a click index maps
     * straight to an entry.
     */
    public p_2[] cities;
    public Dialog dialog = null;
    /**
     * Kept so that a later showAboutDialog call can dismiss a window that is still open.
     */
    public Dialog aboutDialog = null;

    /**
     * Calls onFireEventInWebview in the loaded page through a javascript: URL; only data goes
     * through escapeJsString, and the callers shown pass fixed names such as onCityChange as
     * eventId.
     */
    public static void fireEvent(String eventId, String data) {
        webView.loadUrl("javascript:onFireEventInWebview('" + eventId + "', '" + escapeJsString(data) + "')");
    }

    // Escapes a value for use inside a single-quoted JavaScript string of a javascript: URL
    private static String escapeJsString(String value) {
        if (value == null) return null;
        // Backslashes are doubled first so that the backslashes added for quotes are not doubled
        // again: a'b becomes a\'b, whereas doubling afterwards would give a\\'b and end the string
        // early. Percent signs become the \x25 escape so that no percent sequence is left in the
        // URL, and line breaks become \n and \r.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("%", "\\x25")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    public String getLanguage() {
        // Prefers the in-memory language; only while that is null does it read the saved lang
        // preference, which defaults to ro.
        return (null != language)
                ? language
                : getSharedPreferences("GarnonixPrefs", MODE_PRIVATE).getString("lang", "ro");
    }

    public void hideSplashScreen() {
        Log.d("MDEBUG", "hideSplashScreen | " + AppUtils.getCurrentTimeInfo());
        // Goes through the static instance, so this needs onCreate to have run.
        final SwipeRefreshLayout swipeRefresh = MainActivity.instance.swipeRefresh;
        if (swipeRefresh != null) {
            // onCreate left pull-to-refresh disabled; this is where it becomes usable.
            swipeRefresh.setEnabled(true);
        }
        if (webView == null) return;
        // Full opacity makes the page content visible.
        webView.setAlpha(1.0f);
    }

    /**
     * Builds the city picker without showing it; setLanguage calls this again so the titles follow
     * the new language.
     */
    public void showCityDialog() {
        String language = getLanguage();
        String selectCityTitle = AppUtils.getLocalizedString("menu_item_select_city", language);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(selectCityTitle);
        String[] citiesString;
        // Uses the English list unless the current language is ro.
        int arrayRoEn = R.array.cities_array_en;
        if (getLanguage().equals("ro")) {
            arrayRoEn = R.array.cities_array_ro;
        }
        citiesString = this.getResources().getStringArray(arrayRoEn);
        String[] cityTitles = new String[citiesString.length];
        cities = new p_2[citiesString.length];
        int cityCounter = 0;
        for (String citiesString1 : citiesString) {
            // Each resource entry must contain a pipe, as in name|Title. The part before it is the
            // city id passed to setCity and the part after it is the visible title; an entry
            // without a pipe makes arr[1] throw.
            String[] arr = citiesString1.split("\\|");
            String cityName = arr[0];
            String cityTitle = arr[1];
            cityTitles[cityCounter] = cityTitle;
            cities[cityCounter] = new p_2();
            cities[cityCounter].a = cityName;
            cities[cityCounter].b = cityTitle;
            cityCounter++;
        }
        builder.setItems(cityTitles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Guards against an index past the end of the entries array.
                if (cities.length > which) {
                    // A city picked here applies to this session only and is not saved, because
                    // persist is false.
                    MainActivity.this.setCity((String) MainActivity.this.cities[which].a, false);
                }
            }
        });
        String closeString = AppUtils.getLocalizedString("menu_item_close", AppUtils.getSavedLanguage());
        builder.setNegativeButton(closeString,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }
        );

        cityDialog = builder.create(); // show later when needed
    }

    /**
     * Ignores null and the current city, so repeated calls fire no duplicate onCityChange events.
     * With persist true, the city is written synchronously with commit before the event fires. Any
     * exception is swallowed, and city may already have changed by then.
     */
    public void setCity(String newCity, Boolean persist) {
        if (newCity == null) return;
        if (newCity.equals(city)) return;
        try {
            city = newCity;
            if (persist) {
                SharedPreferences.Editor editor = getSharedPreferences("GarnonixPrefs", MODE_PRIVATE).edit();
                editor.putString("city", city);
                editor.commit();
            }
            if (eventsEnabled) MainActivity.fireEvent("onCityChange", city);

        } catch (Exception ignore) {

        }
    }

    /**
     * Follows the same null and duplicate rules as setCity. The static field is updated before
     * anything else, so both dialog builders, which read getLanguage, pick up the new value; the
     * dialogs are rebuilt, not shown. An exception in any step is swallowed and skips every step
     * after it, including the event.
     */
    public void setLanguage(String newLanguage, Boolean persist) {
        if (newLanguage == null) return;
        if (newLanguage.equals(language)) return;
        try {
            language = newLanguage;
            if (persist) {
                SharedPreferences.Editor editor = getSharedPreferences("GarnonixPrefs", MODE_PRIVATE).edit();
                editor.putString("lang", newLanguage);
                editor.commit();
            }
            refreshDrawer(newLanguage);
            showLanguageDialog();
            showCityDialog();
            if (eventsEnabled) MainActivity.fireEvent("onAppLanguageChange", newLanguage);
        } catch (Exception ignore) {

        }
    }

    public void showAboutDialog() {
        // An about window that is still open is closed before a new one is built from the
        // about_window layout and shown.
        if ((aboutDialog != null) && aboutDialog.isShowing()) aboutDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.about_window, null);
        builder.setView(v);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.app_short_name) + " " + "v2");
        aboutDialog = builder.create();
        aboutDialog.show();
        // The text views are looked up only after show, once the dialog holds the inflated layout.
        // Each view is filled only if it is found, and any failure leaves the dialog with its
        // layout text.
        try {
            if (null != aboutDialog && aboutDialog.isShowing()) {
                String language = this.getLanguage();

                Calendar calendar = Calendar.getInstance();

                String aboutCopyright = getString(R.string.about_copyright);
                // The {year} placeholder becomes the current calendar year taken from the device
                // clock.
                aboutCopyright = aboutCopyright.replace("{year}", "" + calendar.get(Calendar.YEAR));
                TextView copyrightText = (TextView) aboutDialog.findViewById(R.id.aboutDialogFieldCopyright);
                TextView forecastLinkText = (TextView) aboutDialog.findViewById(R.id.aboutDialogForecastLinkback);
                TextView iconsLinkText = (TextView) aboutDialog.findViewById(R.id.aboutDialogIconsLinkback);

                if (null != copyrightText) copyrightText.setText(aboutCopyright);

                if (null != forecastLinkText)
                    forecastLinkText.setText(AppUtils.getLocalizedString("about_yrno", language));

                if (null != iconsLinkText) {
                    // The artist name inside the localized text is replaced by an HTML link, and
                    // LinkMovementMethod makes that link respond to taps; a text without that name
                    // shows no link.
                    iconsLinkText.setText(
                            Html.fromHtml(
                                    AppUtils.getLocalizedString("about_icons_linkback", language)
                                            .replace("StormPainter",
                                                    "<a href=\"https://art.example/stormpainter/plain-weather-icons\">StormPainter</a>"
                                            )
                            )
                    );
                    iconsLinkText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        } catch (Exception ignore) {

        }
    }

    public void refreshDrawer(String language) {
        NavMenuHandler controller = this.drawerController;
        // Returns without change while onCreate has not yet created drawerController.
        if (controller == null) return;

        // reset the drawer header and items before the menu is built again
        c_2 itemAdapter = controller.state.a.z;
        itemAdapter.c.c(itemAdapter.a.u(itemAdapter.b));
        a_2 state = controller.state;
        List<l2.a_2> entries = state.a.D;
        // The list may be null; only an existing list is cleared.
        if (entries != null) {
            entries.clear();
        }
        ViewGroup localViewGroup = state.a.q;
        if (localViewGroup != null) {
            localViewGroup.setVisibility(View.GONE);
        }
        controller.buildMenu(language);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: instance is published first, the layout is set before the drawer moves
        // its first child, and the saved city and language are loaded before the dialogs, which
        // read them through getLanguage.
        Log.d("MDEBUG", "MainActivity.onCreate: start | " + AppUtils.getCurrentTimeInfo());
        super.onCreate(savedInstanceState);

        instance = this;

        setContentView(R.layout.activity_main);

        SharedPreferences settings = getSharedPreferences("GarnonixPrefs", MODE_PRIVATE);
        // First-run defaults are bucuresti and ro.
        city = settings.getString("city", "bucuresti");
        language = settings.getString("lang", "ro");

        showLanguageDialog();
        showCityDialog();

        this.drawerController = new NavMenuHandler(this);
        f_2 weatherScreen = new f_2();
        Activity activity = drawerController.activity;
        weatherScreen.e = (ViewGroup) activity.findViewById(android.R.id.content);
        weatherScreen.c = activity;
        weatherScreen.d = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        weatherScreen.J = savedInstanceState;
        weatherScreen.I = false;
        weatherScreen.t = false;
        weatherScreen.r = false;
        weatherScreen.H = drawerController;
        weatherScreen.G = drawerController;
        weatherScreen.v = -1L;
        weatherScreen.j = R.drawable.sidemenu_gradient;

        // build the navigation drawer around the activity content
        if (weatherScreen.a) {
            throw new RuntimeException("you must not reuse a DrawerBuilder builder");
        }
        Activity builderActivity = weatherScreen.c;
        if (builderActivity == null) {
            throw new RuntimeException("please pass an activity");
        }
        // Because this flag is set, a second build throws; c is cleared once the build is done.
        weatherScreen.a = true;
        if (weatherScreen.g == null) {
            int sdk = Build.VERSION.SDK_INT;
            // Below API 21 a different layout is inflated; the container is inflated for its
            // future parent but not attached yet.
            weatherScreen.g = (DrawerLayout) builderActivity.getLayoutInflater()
                    .inflate(sdk < 21 ? R.layout.material_drawer_fits_not : R.layout.material_drawer, weatherScreen.e, false);
        }
        Activity hostActivity = weatherScreen.c;
        ViewGroup contentView = (ViewGroup) hostActivity.findViewById(android.R.id.content);
        ViewGroup rootView = weatherScreen.e;
        boolean translucentStatusBar = weatherScreen.f;
        ViewGroup drawerContainer = weatherScreen.g;
        if (drawerContainer == null) {
            throw new RuntimeException("please pass a container");
        }
        // The first child of the root, which is the layout set by setContentView, moves into the
        // drawer container, and the container takes its place, so the page ends up inside the
        // drawer layout.
        View content = rootView.getChildAt(0);
        rootView.removeView(content);
        drawerContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(drawerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (translucentStatusBar && Build.VERSION.SDK_INT >= 21) {
            hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (translucentStatusBar) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 21) {
                if (sdk >= 19) {
                    q2.a_2.e(hostActivity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                }
                hostActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        weatherScreen.g.addDrawerListener(new h2.b_2(weatherScreen));
        weatherScreen.h = (ScrimInsetsRelativeLayout) weatherScreen.c.getLayoutInflater()
                .inflate(R.layout.material_drawer_slider, weatherScreen.g, false);
        weatherScreen.h.setBackgroundColor(q2.a_2.c(weatherScreen.c, R.attr.material_drawer_background,
                R.color.material_drawer_background));
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) weatherScreen.h.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.gravity = weatherScreen.l;
            Integer gravity = weatherScreen.l;
            // An end drawer gets its margin on the start side.
            if (gravity != null && (gravity.intValue() == Gravity.RIGHT || weatherScreen.l.intValue() == Gravity.END)) {
                layoutParams.rightMargin = 0;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 17) {
                    layoutParams.setMarginEnd(0);
                }
                layoutParams.leftMargin = weatherScreen.c.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin);
                if (sdk >= 17) {
                    layoutParams.setMarginEnd(weatherScreen.c.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin));
                }
            }
            // A width of -1 or less means automatic: the smaller of the screen width minus the
            // action bar height and the drawer width dimension. On a 1080 px screen with a 168 px
            // action bar the cap is 912 px, and the dimension is used if it is smaller. An action
            // bar size of 0 means the theme gave none, so the default material height is
            // subtracted.
            int drawerWidth = weatherScreen.k;
            if (drawerWidth <= -1) {
                Context context = weatherScreen.c;
                int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                int actionBarSize;
                TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
                try {
                    actionBarSize = array.getDimensionPixelSize(0, 0);
                } finally {
                    // Recycled in finally, so the array is returned even if reading fails.
                    array.recycle();
                }
                drawerWidth = Math.min(widthPixels - (actionBarSize == 0
                        ? context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
                        : actionBarSize), context.getResources().getDimensionPixelSize(R.dimen.material_drawer_width));
            }
            layoutParams.width = drawerWidth;
            weatherScreen.h.setLayoutParams(layoutParams);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 21 the drawer gets a drawable edge shadow, chosen by layout direction.
        if (sdkInt < 21 && weatherScreen.g != null) {
            int layoutDirection = ViewCompat.getLayoutDirection(weatherScreen.e);
            int shadowResId = R.drawable.material_drawer_shadow_left;
            DrawerLayout drawerLayout;
            // START gravity is mirrored in right-to-left layouts.
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                drawerLayout = weatherScreen.g;
                if (weatherScreen.l.intValue() == Gravity.START) {
                    shadowResId = R.drawable.material_drawer_shadow_right;
                }
            } else {
                drawerLayout = weatherScreen.g;
                if (weatherScreen.l.intValue() != Gravity.START) {
                    shadowResId = R.drawable.material_drawer_shadow_right;
                }
            }
            drawerLayout.setDrawerShadow(shadowResId, weatherScreen.l);
        }
        View sliderContent = weatherScreen.w;
        // Only when no recycler was supplied: one is inflated, given the layout manager set at the
        // start of onCreate, and padded at the top.
        if (sliderContent == null) {
            sliderContent = LayoutInflater.from(weatherScreen.c)
                    .inflate(R.layout.material_drawer_recycler_view, weatherScreen.h, false);
            weatherScreen.w = (RecyclerView) sliderContent.findViewById(R.id.material_drawer_recycler_view);
            weatherScreen.w.setItemAnimator(weatherScreen.C);
            weatherScreen.w.setFadingEdgeLength(0);
            weatherScreen.w.setClipToPadding(false);
            weatherScreen.w.setLayoutManager(weatherScreen.d);
            int paddingTop = q2.a_2.b(weatherScreen.c);
            weatherScreen.w.setPadding(0, paddingTop, 0, 0);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the list fill the space left in the slider.
        params.weight = 1.0F;
        weatherScreen.h.addView(sliderContent, params);
        // A color resource in i takes priority. Otherwise the drawable in j, which was set to the
        // gradient above, becomes the slider background. With both at -1, the earlier theme color
        // stays.
        int backgroundColorRes = weatherScreen.i;
        if (backgroundColorRes != -1) {
            weatherScreen.h.setBackgroundColor(ContextCompat.getColor(weatherScreen.c, backgroundColorRes));
        } else {
            int backgroundRes = weatherScreen.j;
            if (backgroundRes != -1) {
                View slider = weatherScreen.h;
                Drawable background = ContextCompat.getDrawable(slider.getContext(), backgroundRes);
                if (sdkInt >= 16) {
                    slider.setBackground(background);
                } else {
                    slider.setBackgroundDrawable(background);
                }
            }
        }
        i_2.c(weatherScreen, new h2.c_2(weatherScreen));
        z1.b_2 adapter = weatherScreen.x;
        adapter.j.b = false;
        weatherScreen.w.setAdapter(adapter);
        // The position is derived from the selected id only while u is 0. With v at -1, as set
        // above, the loop is skipped and position becomes -1. Any other non-zero id takes the
        // first adapter item whose id matches, or -1 if none does; an id of 0 leaves u unchanged.
        if (weatherScreen.u == 0) {
            long selectedId = weatherScreen.v;
            if (selectedId != 0L) {
                int position;
                found:
                {
                    if (selectedId != -1L) {
                        for (position = 0; position < weatherScreen.b().g; position++) {
                            if (((l2.a_2) weatherScreen.b().t(position)).q() == selectedId) {
                                break found;
                            }
                        }
                    }
                    position = -1;
                }
                weatherScreen.u = position;
            }
        }
        weatherScreen.x.p();
        z1.b_2 selectionAdapter = weatherScreen.x;
        int selection = weatherScreen.u;
        selectionAdapter.j.n(selection, false, false);
        z1.b_2 clickAdapter = weatherScreen.x;
        clickAdapter.l = new d_2(weatherScreen);
        clickAdapter.m = new e_2(weatherScreen);
        RecyclerView recyclerView = weatherScreen.w;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // With saved instance state, the earlier selection and sticky footer selection are
        // restored from the bundle; a fresh start skips this.
        if (weatherScreen.J != null) {
            weatherScreen.x.p();
            weatherScreen.x.C(weatherScreen.J, "_selection");
            i_2.e(weatherScreen, weatherScreen.J.getInt("bundle_sticky_footer_selection", -1), null);
        }
        a_2 state = new a_2(weatherScreen);
        Bundle builderState = weatherScreen.J;
        if (builderState != null && builderState.getBoolean("bundle_drawer_content_switched", false)) {
            // restoring switched drawer content is not supported
            throw null;
        }
        Activity learnActivity = weatherScreen.c;
        if (learnActivity != null && weatherScreen.g != null && weatherScreen.I) {
            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(learnActivity);
            if (weatherScreen.I && !defaultPreferences.getBoolean("navigation_drawer_learned", false)) {
                weatherScreen.g.openDrawer(weatherScreen.h, true);
                SharedPreferences.Editor learnedEditor = defaultPreferences.edit();
                learnedEditor.putBoolean("navigation_drawer_learned", true);
                learnedEditor.apply();
            }
        }
        // The builder drops its activity reference once the build is done.
        weatherScreen.c = null;
        weatherScreen.h.setId(R.id.material_drawer_slider_layout);
        // The slider goes in at index 1, after the content at index 0; DrawerLayout expects the
        // main content as its first child and the drawers after it.
        weatherScreen.g.addView(weatherScreen.h, 1);
        // buildMenu below and refreshDrawer later both read the state set here.
        drawerController.state = state;
        // Mode 0 leaves the drawer unlocked, so it can be swiped open.
        weatherScreen.g.setDrawerLockMode(0);
        drawerController.buildMenu(AppUtils.getSavedLanguage());

        // Pull-to-refresh is styled here and then left disabled until hideSplashScreen enables it.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        this.swipeRefresh = swipeRefresh;
        this.swipeRefresh.s = true;
        this.swipeRefresh.y_3 = 160;
        this.swipeRefresh.z = 320;
        this.swipeRefresh.J = true;
        this.swipeRefresh.n();
        this.swipeRefresh.d = false;
        swipeRefresh.setColorSchemeResources(
                R.color.bg_blue_medium_dark,
                R.color.bg_yellow_sunny
        );
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white_into_slight_blue);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(false);
        }

        webView = (WebView) findViewById(R.id.webViewMain);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page assets are reloaded on each creation rather than served from the cache.
        webView.clearCache(true);

        WebSettings settings2 = webView.getSettings();
        settings2.setJavaScriptEnabled(true); // enable javascript

        // The page reaches native code through a global object named DeviceInterface, which works
        // only because JavaScript is enabled just above.
        webView.addJavascriptInterface(new DeviceInterface(this), "DeviceInterface");

        settings2.setDomStorageEnabled(true);
        settings2.setDatabaseEnabled(true);
        // Needs MeteoApp.onCreate to have set instance; the platform runs it before any activity
        // is created.
        settings2.setDatabasePath(MeteoApp.instance.getFilesDir().getPath());
        settings2.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Fixed at 100 so that system font scaling does not resize the page text.
        settings2.setTextZoom(100);
        webView.setWebChromeClient(new MeteoWebChromeClient(this));
        // The transparent background lets the views behind the WebView show through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("file:///android_asset/html/main.html");

        Log.d("MDEBUG", "MainActivity.onCreate: end | " + AppUtils.getCurrentTimeInfo());
    }

    /**
     * Builds the language picker without showing it. Item 1 maps to ro, item 2 to ru and any other
     * index to en, and the choice is saved because persist is true.
     */
    public void showLanguageDialog() {
        String language = this.getLanguage();
        String selectLanguageTitle = AppUtils.getLocalizedString("menu_item_select_language", language);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(selectLanguageTitle);
        builder.setItems(R.array.menu_language_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String languageName = "en";
                if (which == 1) languageName = "ro";
                else if (which == 2) languageName = "ru";
                MainActivity.this.setLanguage(languageName, true);
            }
        });
        languageDialog = builder.create(); // show later when needed
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that getIntent in onStart sees the newest one's widget
        // extras.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        Intent openIntent = getIntent();
        // Returns -1 when the extra is absent, so a normal launch skips the widget branch.
        int widgetId = openIntent.getIntExtra("widget_id", -1);
        // Only positive widget ids apply; the widget values are used for this session and not
        // saved, and only once, so a later start keeps what the user picked since.
        if (widgetId > 0) {
            openIntent.removeExtra("widget_id");
            String upCity = openIntent.getStringExtra("widget_city");
            String upLang = openIntent.getStringExtra("widget_lang");
            // Missing extras arrive as null, which setCity and setLanguage ignore.
            this.setCity(upCity, false);
            this.setLanguage(upLang, false);
        }
    }
}
