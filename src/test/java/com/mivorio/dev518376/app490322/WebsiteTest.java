/*
 * Robolectric tests check the web page activity through ShadowWebView, which records loads instead
 * of rendering them. They cover which page loads at start, after recreation or from a named-page
 * extra. They also cover how the WebViewClient routes links to other apps or lets the WebView load
 * them, and the toasts shown when no app answers. Further tests check the busy indicator on the
 * refresh item, the retry dialog for a failed main page, downloads, the Back key, geolocation
 * refusal and the database quota.
 */
package com.mivorio.dev518376.app490322;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    /**
     * Asset page loaded when no page is named and no state is saved.
     */
    private static final String START = "file:///android_asset/Website646179/index.html";
    private final Application app = RuntimeEnvironment.getApplication();

    private static WebView webView(Website646179 activity) {
        return activity.findViewById(R.id.webView1);
    }

    private static ShadowWebView shadow(Website646179 activity) {
        return shadowOf(webView(activity));
    }

    private Website646179 website() {
        return Robolectric.buildActivity(Website646179.class).setup().visible().get();
    }

    @Test
    public void loadsTheStartPageTheNamedPageOrTheSavedState() {
        // Built without visible, since these checks need only the WebView's load history.
        ActivityController<Website646179> controller = Robolectric.buildActivity(Website646179.class).setup();
        assertEquals(START, shadow(controller.get()).getLastLoadedUrl());
        // The history entry gives the saved state a URL, so recreation restores it instead of
        // loading START.
        shadow(controller.get()).pushEntryToHistory("https://example.com/saved");
        controller.recreate();
        assertEquals("https://example.com/saved", shadow(controller.get()).getLastLoadedUrl());

        Intent named = new Intent(app, Website646179.class)
                .putExtra("com.mivorio.dev518376.app490322.NAVIGATION_PAGE", "/about.html");
        Website646179 about = Robolectric.buildActivity(Website646179.class, named).setup().get();
        assertEquals("file:///android_asset/Website646179/about.html", shadow(about).getLastLoadedUrl());
    }

    private static Intent route(Website646179 activity, String url, boolean handled) {
        WebViewClient client = shadow(activity).getWebViewClient();
        // Asserts whether the client claims the URL. The client's return value is false when the
        // WebView should load it.
        assertEquals(handled, client.shouldOverrideUrlLoading(webView(activity), url));
        // Returns the started intent, or null when the client started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertRoutes(Website646179 activity, String url, String action, String data) {
        Intent intent = route(activity, url, true);
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void linksGoToTheirAppsOrLoadInPlace() {
        Website646179 activity = website();
        // Each scheme is claimed and sent out with its own action and the URL unchanged as data.
        // Dial is used for tel, SENDTO for sms and smsto, and VIEW for the rest.
        assertRoutes(activity, "tel:555-0100", Intent.ACTION_DIAL, "tel:555-0100");
        assertRoutes(activity, "sms:5550100", Intent.ACTION_SENDTO, "sms:5550100");
        assertRoutes(activity, "smsto:5550100", Intent.ACTION_SENDTO, "smsto:5550100");
        assertRoutes(activity, "mailto:a@example.com", Intent.ACTION_VIEW, "mailto:a@example.com");
        assertRoutes(activity, "geo:0,0?q=Paris", Intent.ACTION_VIEW, "geo:0,0?q=Paris");
        assertRoutes(activity, "market://details?id=x", Intent.ACTION_VIEW, "market://details?id=x");
        assertRoutes(activity, "vnd.youtube:abc", Intent.ACTION_VIEW, "vnd.youtube:abc");
        // The in-app scheme with an activity name opens that activity.
        assertEquals(Gallery64765.class.getName(),
                route(activity, "mivorio://Gallery64765", true).getComponent().getClassName());

        assertNull(route(activity, "https://example.com/page", false));
        // about:blank is claimed but starts nothing.
        assertNull(route(activity, "about:blank", true));
        // The https page, not claimed, is the last load, and about:blank did not replace it.
        assertEquals("https://example.com/page", shadow(activity).getLastLoadedUrl());

        // With activity checking on, Robolectric throws ActivityNotFoundException for intents no
        // app resolves, so each scheme's failure toast shows.
        shadowOf(app).checkActivities(true);
        route(activity, "mivorio://Nowhere", true);
        assertEquals(app.getString(R.string.failed_to_open_url, "mivorio://Nowhere"), ShadowToast.getTextOfLatestToast());
        route(activity, "tel:555", true);
        assertEquals(app.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());
        route(activity, "sms:555", true);
        assertEquals(app.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
        route(activity, "mailto:a@example.com", true);
        assertEquals(app.getString(R.string.no_email_clients_configured), ShadowToast.getTextOfLatestToast());
        route(activity, "geo:0,0", true);
        assertEquals(app.getString(R.string.no_app_found_to_open_map_location), ShadowToast.getTextOfLatestToast());
        route(activity, "market://details?id=x", true);
        assertEquals(app.getString(R.string.no_app_found_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsTheCurrentPageAndShowsBusyWhileItLoads() {
        Website646179 activity = website();
        MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.refresh);
        WebViewClient client = shadow(activity).getWebViewClient();
        // A page start shows the busy state by expanding the refresh item's action view. The
        // finish collapses it.
        client.onPageStarted(webView(activity), "https://example.com/a", null);
        assertTrue(refresh.isActionViewExpanded());
        client.onPageFinished(webView(activity), "https://example.com/a");
        assertFalse(refresh.isActionViewExpanded());

        // A load made directly on the WebView is not seen by the client.
        webView(activity).loadUrl("https://example.com/elsewhere");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        assertEquals("https://example.com/a", shadow(activity).getLastLoadedUrl());
    }

    @Test
    public void aFailedMainPageOffersRetryWhileAFailedPartChangesNothing() {
        Website646179 activity = website();
        WebViewClient client = shadow(activity).getWebViewClient();
        client.onPageStarted(webView(activity), "https://example.com/a", null);
        // An error on a sub-resource of the current page, here its image, shows no dialog and
        // loads nothing.
        client.onReceivedError(webView(activity), WebViewClient.ERROR_HOST_LOOKUP, "down", "https://example.com/a.png");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(START, shadow(activity).getLastLoadedUrl());

        // An error on the page's own URL blanks the view and shows the retry dialog.
        client.onReceivedError(webView(activity), WebViewClient.ERROR_HOST_LOOKUP, "down", "https://example.com/a");
        assertEquals("about:blank", shadow(activity).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet connection", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry reloads the failed page once the click is run on the looper.
        assertEquals("https://example.com/a", shadow(activity).getLastLoadedUrl());
    }

    @Test
    public void downloadsBackKeyLocationAndStorageQuota() throws Exception {
        Website646179 activity = website();
        String file = "https://example.com/file.pdf";
        // A download is first offered as a VIEW intent carrying the reported MIME type.
        shadow(activity).getDownloadListener().onDownloadStart(file, "agent", "", "application/pdf", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals(file, view.getDataString());

        shadowOf(app).checkActivities(true);
        // A browser that views https addresses, but not as a PDF.
        ComponentName browser = new ComponentName("some.browser", "some.browser.Main");
        // Registers an activity that views https URLs but has no PDF type, so the typed intent no
        // longer resolves.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
        shadow(activity).getDownloadListener().onDownloadStart(file, "agent", "", "application/pdf", 10);
        // The fallback intent is untyped, carries NEW_TASK and is started through the application
        // context, so it is read from the application's shadow.
        view = shadowOf(app).getNextStartedActivity();
        assertNull(view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        shadow(activity).setCanGoBack(true);
        // When the WebView can go back, Back is consumed and goes back one page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow(activity).getGoBackInvocations());
        // The web renderer died: Back now goes to the activity.
        shadow(activity).getWebViewClient().onRenderProcessGone(webView(activity), null);
        // After the renderer is gone, Back is still reported as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Starts true, so the assertFalse below shows the callback ran and refused.
        boolean[] allowed = {true};
        shadow(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        allowed[0] = allow;
                    }
                });
        assertFalse(allowed[0]);

        long[] quota = {0};
        // With an estimated database size of 5,000,000 bytes, the quota updater is expected to
        // receive 10,000,000, twice the estimate.
        shadow(activity).getWebChromeClient().onExceededDatabaseQuota("https://example.com", "db", 1, 5_000_000, 0,
                newQuota -> quota[0] = newQuota);
        assertEquals(10_000_000, quota[0]);
    }
}
