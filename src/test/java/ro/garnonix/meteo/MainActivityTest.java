/*
 * Robolectric tests that drive MainActivity end to end. They cover startup, the page handshake and
 * the drawer rows and their dialogs. They also cover city and language changes, widget intent
 * extras, pull-to-refresh and the item adapter. The host's side of the page handshake is played by
 * calling WebChromeClient.onProgressChanged with 100 and then DeviceInterface.hideSplashScreen.
 * Messages to the page are checked as the last javascript: URL loaded into the shadow WebView.
 * MainActivity keeps city, language and eventsEnabled in static fields, so they outlive a single
 * activity, and reset() clears them before each test.
 */
package ro.garnonix.meteo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.adapter.AbstractItemAdapter;
import app.adapter.AdapterItem;
import app.adapter.ExpandableItem;
import app.adapter.ItemStore;
import app.ui.AppUtils;
import app.ui.MeteoWebChromeClient;
import app.web.DeviceInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected English drawer texts in the order rows() collects them: list rows first, then the
     * footer.
     */
    static final List<String> EN_ROWS = Arrays.asList("Change city", "Change language", "About");
    /**
     * The preference file the activity's saved city and language are checked in; tests assert on
     * its "city" and "lang" keys.
     */
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GarnonixPrefs", 0);

    @Before
    public void reset() {
        // Static fields survive from one test to the next because the class stays loaded, so an
        // earlier test's city, language or events flag would otherwise leak.
        MainActivity.city = null;
        MainActivity.language = null;
        MainActivity.eventsEnabled = false;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A widget id of 0 makes the activity ignore these extras, as
     * widgetIdZeroIsIgnoredAndNewIntentIsReadOnRestart shows.
     */
    static Intent fromWidget(int id, String city, String lang) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("widget_id", id).putExtra("widget_city", city).putExtra("widget_lang", lang);
    }

    static WebChromeClient page() {
        return shadowOf(MainActivity.webView).getWebChromeClient();
    }

    static String lastCall() {
        return shadowOf(MainActivity.webView).getLastLoadedUrl();
    }

    /**
     * Plays both host steps, in order: the page finishes loading, then reports itself ready.
     * Idling runs anything the ready call posted to the main thread.
     */
    static void loadedAndReady() {
        page().onProgressChanged(MainActivity.webView, 100);
        ((DeviceInterface) shadowOf(MainActivity.webView).getJavascriptInterface("DeviceInterface")).hideSplashScreen();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowAlertDialog dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    static ViewGroup slider(MainActivity a) {
        return a.findViewById(R.id.material_drawer_slider_layout);
    }

    // the texts of the shown drawer rows, list first, then the footer
    static List<String> rows(ViewGroup group, List<String> found) {
        // Walks depth first and skips any child that is not visible together with its whole
        // subtree, so hidden rows never appear in the result.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            if (child instanceof TextView) found.add(((TextView) child).getText().toString());
            if (child instanceof ViewGroup) rows((ViewGroup) child, found);
        }
        return found;
    }

    static void tapRow(MainActivity a, int position) {
        // Clicks the child at the given position under drawerController.state.a.w. The tests use 0
        // to reach the city dialog and 1 to reach the language dialog.
        a.drawerController.state.a.w.getChildAt(position).performClick();
    }

    static void drag(ViewGroup view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, and the move jumps straight to the end point, so
        // the whole distance arrives in a single move.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            boolean down = action == MotionEvent.ACTION_DOWN;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, down ? x0 : x1, down ? y0 : y1, 0));
        }
    }

    @Test
    public void startShowsDrawerInSavedLanguageAndLoadsHiddenPageWithPullOff() {
        // The language is saved before start, so the drawer must be built in English from the
        // preferences.
        prefs.edit().putString("lang", "en").commit();
        MainActivity a = start();
        assertSame(a.getApplication(), MeteoApp.instance);
        assertEquals(EN_ROWS, rows(slider(a), new ArrayList<>()));
        assertEquals("file:///android_asset/html/main.html", lastCall());
        assertFalse(a.swipeRefresh.isEnabled());
        // Until the page reports ready, the page is fully transparent and pull-to-refresh is off.
        assertEquals(0f, MainActivity.webView.getAlpha(), 0f);
    }

    @Test
    public void pageLoadedGetsLanguageAndCityAndEventsAreOnOnlyAt100() {
        prefs.edit().putString("lang", "ru").commit();
        start();
        // The city is set after start but before the load completes, so the init call sends
        // whichever values are current at progress 100.
        MainActivity.city = "cluj";
        page().onProgressChanged(MainActivity.webView, 100);
        assertEquals("javascript:initFromDevice('{\"lang\":\"ru\", \"city\":\"cluj\"}')", lastCall());
        assertTrue(MainActivity.eventsEnabled);
        // Any progress below 100 turns events off again.
        page().onProgressChanged(MainActivity.webView, 60);
        assertFalse(MainActivity.eventsEnabled);
        // the last 100 as the client timed it lies ahead: under 5 ms, so this 100 is dropped
        ((MeteoWebChromeClient) page()).lastLoadTime = Long.MAX_VALUE;
        page().onProgressChanged(MainActivity.webView, 100);
        assertFalse(MainActivity.eventsEnabled);
    }

    @Test
    public void pageReadyShowsPageAndTurnsPullOn() {
        MainActivity a = start();
        loadedAndReady();
        assertEquals(1f, MainActivity.webView.getAlpha(), 0f);
        assertTrue(a.swipeRefresh.isEnabled());
    }

    @Test
    public void cityRowOffersLanguagesCitiesAndSendsPickedCityToPageUnsaved() {
        MainActivity a = start();
        loadedAndReady();
        tapRow(a, 0);
        assertEquals("Iași", dialog().getItems()[2].toString());
        // Picking the third city sends its key "iasi", not the shown name with diacritics, and
        // updates the static city without saving it.
        dialog().clickOnItem(2);
        assertEquals("javascript:onFireEventInWebview('onCityChange', 'iasi')", lastCall());
        assertEquals("iasi", MainActivity.city);
        assertFalse(prefs.contains("city"));
    }

    @Test
    public void fireEventEscapesDataAndSetCitySkipsNullAndUnchanged() {
        MainActivity a = start();
        // Escaping turns a backslash into \\, a quote into \', % into \x25, and a newline and
        // carriage return into \n and \r. The call is sent although eventsEnabled is still false.
        MainActivity.fireEvent("e", "a\\b'c%d\ne\rf");
        assertEquals("javascript:onFireEventInWebview('e', 'a\\\\b\\'c\\x25d\\ne\\rf')", lastCall());
        MainActivity.eventsEnabled = true;
        // A null city and the unchanged default "bucuresti" both send nothing, so the last call is
        // still the 'e' event.
        a.setCity(null, true);
        a.setCity("bucuresti", true);
        assertTrue(lastCall().startsWith("javascript:onFireEventInWebview('e'"));
        // A real change with the save flag set both stores the city and tells the page.
        a.setCity("cluj", true);
        assertEquals("cluj", prefs.getString("city", null));
        assertEquals("javascript:onFireEventInWebview('onCityChange', 'cluj')", lastCall());
    }

    @Test
    public void languageRowSavesPickRebuildsDrawerAndTellsPage() {
        MainActivity a = start();
        loadedAndReady();
        tapRow(a, 1);
        // Item 0 of the language dialog is English. Choosing it saves "en" and rebuilds the drawer
        // rows in English.
        dialog().clickOnItem(0);
        assertEquals("en", prefs.getString("lang", null));
        assertEquals(EN_ROWS, rows(slider(a), new ArrayList<>()));
        tapRow(a, 0);
        // The city dialog now lists English names, and opening it leaves the language event as the
        // last page call.
        assertEquals("Bucharest", dialog().getItems()[0].toString());
        assertEquals("javascript:onFireEventInWebview('onAppLanguageChange', 'en')", lastCall());
    }

    @Test
    public void setLanguageSkipsNullAndUnchangedAndLanguageLookupsFallBack() {
        MainActivity a = start();
        // A null language and the unchanged default "ro" are both skipped, so nothing is saved.
        a.setLanguage(null, true);
        a.setLanguage("ro", true);
        assertFalse(prefs.contains("lang"));
        // An unknown language code falls back to English, and "RU" in upper case still finds the
        // Russian text.
        assertEquals("About", AppUtils.getLocalizedString("menu_item_about", "de"));
        assertEquals("О программе", AppUtils.getLocalizedString("menu_item_about", "RU"));
        assertThrows(Resources.NotFoundException.class, () -> AppUtils.getLocalizedString("menu_item_none", "en"));
        // The static language wins over the saved preference, and the preference is used only once
        // the static is null.
        MainActivity.language = "ru";
        prefs.edit().putString("lang", "en").commit();
        assertEquals("ru", a.getLanguage());
        MainActivity.language = null;
        assertEquals("en", a.getLanguage());
    }

    @Test
    public void aboutFooterRowShowsThisYearCreditsAndLinkAndReplacesAnOpenOne() {
        MainActivity a = start();
        // The first child of drawerController.state.a.q is the About footer row.
        View footerRow = a.drawerController.state.a.q.getChildAt(0);
        footerRow.performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Meteo v2", shadowOf(first).getTitle().toString());
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " Garnonix",
                ((TextView) first.findViewById(R.id.aboutDialogFieldCopyright)).getText().toString());
        // The text is Romanian because nothing is saved, and the language defaults to "ro" as the
        // widget-id-0 test shows.
        assertEquals("Date de prognoză: weather.example",
                ((TextView) first.findViewById(R.id.aboutDialogForecastLinkback)).getText().toString());
        TextView icons = first.findViewById(R.id.aboutDialogIconsLinkback);
        URLSpan[] links = ((Spanned) icons.getText()).getSpans(0, icons.length(), URLSpan.class);
        assertEquals("https://art.example/stormpainter/plain-weather-icons", links[0].getURL());
        // LinkMovementMethod is what makes the URLSpan tappable inside the dialog.
        assertTrue(icons.getMovementMethod() instanceof LinkMovementMethod);
        // A second click dismisses the open dialog and replaces the one held in aboutDialog with a
        // new dialog.
        footerRow.performClick();
        assertFalse(first.isShowing());
        assertTrue(a.aboutDialog.isShowing());
        assertNotSame(first, a.aboutDialog);
    }

    @Test
    public void pullDownReloadsPageAndEndsSpinner() {
        MainActivity a = start();
        loadedAndReady();
        // A 300 px pull down from near the top must reload the page exactly once and leave
        // swipeRefresh.d false afterwards.
        drag(a.swipeRefresh, 100, 10, 100, 310);
        assertEquals(1, shadowOf(MainActivity.webView).getReloadInvocations());
        assertFalse(a.swipeRefresh.d);
    }

    @Test
    public void pageAlertShowsMessageAndConfirmsAndConsoleGoesToLog() {
        start();
        boolean[] confirmed = {false};
        // Returning true marks the alert as handled. The JsResult receiver sees true because the
        // dialog confirms it.
        assertTrue(page().onJsAlert(MainActivity.webView, "u", "Hello", new JsResult(r -> confirmed[0] = r.getResult())));
        assertEquals("Hello", dialog().getMessage().toString());
        assertTrue(confirmed[0]);
        assertTrue(page().onConsoleMessage(new ConsoleMessage("page said", "u", 1, ConsoleMessage.MessageLevel.LOG)));
        // Console messages are reported as handled and are logged under the MDEBUG tag.
        assertTrue(ShadowLog.getLogsForTag("MDEBUG").stream().anyMatch(l -> l.msg.equals("page said")));
    }

    @Test
    public void widgetExtrasSetCityAndLanguageForTheSessionOnly() {
        // A non-zero widget id applies the extras' city and language to this session only, with
        // nothing written to preferences.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, fromWidget(3, "cluj", "en")).setup();
        MainActivity a = c.get();
        assertEquals("cluj", MainActivity.city);
        assertEquals("en", a.getLanguage());
        assertFalse(prefs.contains("city") || prefs.contains("lang"));
        // the user's later unsaved picks outlive leaving and coming back
        a.setCity("iasi", false);
        a.setLanguage("ru", false);
        // The lifecycle round trip must not reapply the widget extras over the picks made after
        // start.
        c.pause().stop().restart().start().resume();
        assertEquals("iasi", MainActivity.city);
        assertEquals("ru", a.getLanguage());
    }

    @Test
    public void widgetIdZeroIsIgnoredAndNewIntentIsReadOnRestart() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, fromWidget(0, "cluj", "en")).setup();
        // With id 0 the extras are ignored, leaving the defaults "bucuresti" and "ro".
        assertEquals("bucuresti", MainActivity.city);
        assertEquals("ro", MainActivity.language);
        // The new intent's extras take effect on the restart and resume that follow it.
        c.newIntent(fromWidget(5, "iasi", "ru")).pause().stop().restart().start().resume();
        assertEquals("iasi", MainActivity.city);
        assertEquals("ru", MainActivity.language);
    }

    @Test
    public void drawerItemAdapterIndexesListItems() {
        MainActivity a = start();
        // Exactly two entries are expected, under keys 1 and 2, and each entry's q() must equal
        // its key.
        SparseArray<l2.a_2> entries = a.drawerController.state.a.z.store.index.entries;
        assertEquals(2, entries.size());
        assertEquals(1, entries.get(1).q());
        assertEquals(2, entries.get(2).q());
    }

    /**
     * A group built with no sub-items returns null from getSubItems, which covers the null branch
     * of addItems.
     */
    static class Group implements AdapterItem, ExpandableItem {
        final int id;
        final List<AdapterItem> subItems;

        Group(int id, AdapterItem... subItems) {
            this.id = id;
            this.subItems = subItems.length > 0 ? Arrays.asList(subItems) : null;
        }

        public int getIdentifier() {
            return id;
        }

        public List getSubItems() {
            return subItems;
        }
    }

    @Test
    public void addItemsKeepsFirstOfAnIdAndAppendsSubItemsOnce() {
        AbstractItemAdapter<AdapterItem> adapter = new AbstractItemAdapter<AdapterItem>() {};
        // Before a store is attached, addItems must not throw; the same goes for a null list after
        // one is attached.
        adapter.addItems(Arrays.asList(new Group(1)));
        // The chained assignment attaches a new store and keeps a reference to check afterwards.
        ItemStore<AdapterItem> store = adapter.store = new ItemStore<>();
        adapter.addItems(null);
        assertNull(store.index);
        AdapterItem s1 = () -> 11, s2 = () -> 12, s3 = () -> 13;
        Group first = new Group(1, s1, s2), empty = new Group(3);
        // The second group with id 1 is dropped, so the first one stays indexed. Sub-items are not
        // indexed themselves, which leaves only keys 1, 3 and 4. Sub-item s3 shows up once
        // although two groups list it.
        adapter.addItems(Arrays.asList(first, empty, new Group(1, s3), new Group(4, s3)));
        assertSame(first, store.index.entries.get(1));
        assertSame(empty, store.index.entries.get(3));
        assertEquals(3, store.index.entries.size());
        assertEquals(Arrays.asList(s1, s2, s3), store.subItems);
    }

    @Test
    public void menuUpdateUnlocksDrawerSwipe() {
        MainActivity a = start();
        DrawerLayout drawer = (DrawerLayout) slider(a).getParent();
        // Lock mode 1 is DrawerLayout's LOCK_MODE_LOCKED_CLOSED, so only update(null, null) can
        // let the edge drag open the drawer.
        drawer.setDrawerLockMode(1);
        a.drawerController.update(null, null);
        // The drag starts 2 px from the left edge, where DrawerLayout takes an opening swipe.
        drag(drawer, 2, 200, 250, 200);
        assertTrue(drawer.isDrawerOpen());
    }
}
