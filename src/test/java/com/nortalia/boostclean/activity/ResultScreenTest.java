/*
 * Drives the four result screens (boost, clean, cooler, battery) under Robolectric and checks what
 * they show, where their rows and buttons lead, how their native and banner ads load or fall back,
 * and the web page screen they open. Each screen comes from RunningApps.resultScreen, which shows
 * it and sets contentLayout to the top bar. It is then switched to its result fragment, and idle
 * lets queued main-looper work run before any assertion. Ad state is reset before every test.
 * Activities and services started through the application are read back from its shadow in start
 * order.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.Screens.idle;
import static com.nortalia.boostclean.Screens.network;
import static com.nortalia.boostclean.Screens.resetAds;
import static com.nortalia.boostclean.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.facebook.ads.NativeAd;
import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.Screens;
import com.nortalia.boostclean.service.NotificationService;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The result screen, the web page and the native ads, behind the package check. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    /**
     * Robolectric application whose shadow records every activity and service started through it;
     * next() and the service checks read that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test so that ad results loaded in one test do not carry into the next.
        resetAds();
    }

    /**
     * Shows the screen with its top bar as contentLayout, calls showResultFragment and runs
     * pending work with idle(0), so the views it changes are in place when read. Tests that must
     * load ads or set referrer and source first call RunningApps.resultScreen themselves.
     */
    private static <T extends ResultActivity> T result(Class<T> type, int layout) {
        T a = RunningApps.resultScreen(type, layout);
        a.showResultFragment();
        idle(0);
        return a;
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the view with that id; an id not in the layout
     * makes findViewById return null and this throws.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Removes and returns the earliest started activity not yet read, or null when none is left,
     * so every call consumes one intent and tests must read them in start order.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Clicks the view and returns the activity intent its listener started, or null if it started
     * none.
     */
    private Intent clicked(Activity a, int id) {
        a.findViewById(id).performClick();
        return next();
    }

    @Test
    public void resultShowsFiguresInterstitialThenListWithFacebookAd() throws Exception {
        // Both ads are loaded and given time before showResultFragment, so the fragment finds the
        // interstitial and the Facebook native ad ready.
        BoostActivity a = RunningApps.resultScreen(BoostActivity.class, R.layout.activity_boost);
        a.loadFbAd();
        idle(300); // the interstitial and the Facebook native ad have loaded
        // Referrer and source are set before showResultFragment; each then appears in two title
        // and two description views.
        a.setReferrer("RAM");
        a.setSource("Freed");
        a.showResultFragment();
        idle(0);

        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        assertEquals("RAM", text(a, R.id.txtTitle));
        assertEquals("RAM", text(a, R.id.txtTitle2));
        assertEquals("Freed", text(a, R.id.txtDesc));
        assertEquals("Freed", text(a, R.id.txtDesc2));
        assertTrue(MyApp.getPreferences().getLong("lasttimeads", 0) > 0); // interstitial shown

        idle(5000); // light, rotation, twinkle, fade, then the list
        assertEquals(View.GONE, shown(a, R.id.resultAnimationPage));
        assertEquals(View.VISIBLE, shown(a, R.id.resultListPage));
        // One child holding native_ad_title shows that the Facebook ad layout filled the
        // container, not an AdMob view.
        LinearLayout ad = (LinearLayout) a.findViewById(R.id.nativeAdContainer);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0).findViewById(R.id.native_ad_title) != null);
    }

    @Test
    public void eachScreenHidesItsOwnButtonOnly() throws Exception {
        // Each row holds a screen class, its layout and that screen's own button id; the same
        // table supplies the screen under test and the buttons checked on it.
        Object[][] cases = {
            {CleanActivity.class, R.layout.activity_clean, R.id.btnClean},
            {BoostActivity.class, R.layout.activity_boost, R.id.btnBooster},
            {CoolerActivity.class, R.layout.activity_cooler, R.id.btnCooler},
            {BatteryActivity.class, R.layout.activity_battery, R.id.btnBattery}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            ResultActivity a = result((Class<ResultActivity>) c[0], (Integer) c[1]);
            for (Object[] other : cases) {
                // Identity comparison picks out the screen's own row. For BoostActivity only
                // btnBooster must be GONE, while btnClean, btnCooler and btnBattery stay VISIBLE.
                // The message names both classes so a failure shows which pair broke.
                assertEquals(c[0] + " " + other[0], other == c ? View.GONE : View.VISIBLE, shown(a, (Integer) other[2]));
            }
        }
    }

    @Test
    public void rowsOpenFeatureScreensStorePageAndWebPages() throws Exception {
        BoostActivity a = result(BoostActivity.class, R.layout.activity_boost);
        // Each feature row must start its screen with entrance_result in the bundle; the like row
        // opens the store page, and each recommendation row opens WebViewActivity.
        Object[][] features = {
            {R.id.btnClean, CleanActivity.class}, {R.id.btnCooler, CoolerActivity.class},
            {R.id.btnBattery, BatteryActivity.class}};
        for (Object[] f : features) {
            Intent i = clicked(a, (Integer) f[0]);
            assertEquals(((Class<?>) f[1]).getName(), i.getComponent().getClassName());
            assertEquals("entrance_result",
                    i.getBundleExtra("optimize_bunlde_key").getString("optimize_bunlde_field_entrance"));
            // The flags must equal exactly these two, so any extra flag on the intent fails the
            // check.
            assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
        }
        Intent like = clicked(a, R.id.btnLikeLayout);
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        // The market URI is built from the package name at run time, so the check holds for any
        // application id.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), like.getData());
        // Each row pairs a clickable row id with the URL and title strings WebViewActivity must
        // receive as extras.
        int[][] pages = {
            {R.id.recAppLockLayout, R.string.rec_app_lock_url, R.string.rec_app_lock_title},
            {R.id.recBatteryLayout, R.string.rec_battery_url, R.string.rec_battery_title},
            {R.id.recSpeedTestLayout, R.string.rec_speed_test_url, R.string.rec_speed_test_title}};
        for (int[] p : pages) {
            Intent i = clicked(a, p[0]);
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(app.getString(p[1]), i.getStringExtra("webUriString"));
            assertEquals(app.getString(p[2]), i.getStringExtra("webTittleString"));
        }
    }

    @Test
    public void notificationRowTurnsToolbarOnAndIsHiddenWhenAlreadyOn() throws Exception {
        BoostActivity a = result(BoostActivity.class, R.layout.activity_boost);
        // With the toolbar preference not yet set, the row is offered.
        assertEquals(View.VISIBLE, shown(a, R.id.recOpenNotification));
        a.findViewById(R.id.recOpenNotification).performClick();
        assertTrue(MyApp.getPreferences().getBoolean("setting_notification_toggle", false));
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Time passes before the visibility check. The stored setting then keeps the row hidden on
        // a result screen opened later, here CleanActivity.
        idle(1000);
        assertEquals(View.GONE, shown(a, R.id.recOpenNotification));

        CleanActivity again = result(CleanActivity.class, R.layout.activity_clean);
        assertEquals(View.GONE, shown(again, R.id.recOpenNotification));
    }

    @Test
    public void nativeAdFallsBackToAdmobAndNeedsNetwork() throws Exception {
        BoostActivity a = RunningApps.resultScreen(BoostActivity.class, R.layout.activity_boost);
        a.loadFbAd();
        LinearLayout box = new LinearLayout(a);
        box.setVisibility(View.GONE);
        // Nothing is added at once (child count 0); the express ad view joins the box, and the box
        // becomes visible, only after idle(300).
        a.showNativeAd(box); // Facebook ad still loading: an AdMob express ad is asked for
        assertEquals(0, box.getChildCount());
        idle(300);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.getChildAt(0) instanceof NativeExpressAdView);

        LinearLayout failed = new LinearLayout(a);
        // Error code 3 is the AdMob no-fill code; the listener must add nothing to the container
        // and log no_fill.
        new ResultAdmobListener(a, failed, new NativeExpressAdView(a)).onAdFailedToLoad(3);
        assertEquals(0, failed.getChildCount());
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("unit_result_admob");
        // Only the last line logged under the tag is checked, so lines left by the first case do
        // not affect it.
        assertEquals("no_fill", logs.get(logs.size() - 1).msg);

        // After network(null), a new screen given the same calls gets no ad child, even after time
        // has passed.
        network(null);
        CleanActivity off = RunningApps.resultScreen(CleanActivity.class, R.layout.activity_clean);
        off.loadFbAd();
        LinearLayout none = new LinearLayout(off);
        off.showNativeAd(none);
        idle(1000);
        assertEquals(0, none.getChildCount());
    }

    @Test
    public void backOpensHomeUnlessOpenedFromHome() throws Exception {
        Field entrance = ResultActivity.class.getDeclaredField("entrance"); // as onCreate reads it from the bundle
        entrance.setAccessible(true);
        // With entrance_result, back finishes the screen and starts MainActivity in a new task;
        // with entrance_main it only finishes.
        BoostActivity fromResult = Screens.behindCheck(BoostActivity.class, new Intent());
        entrance.set(fromResult, "entrance_result");
        fromResult.onBackPressed();
        assertTrue(fromResult.isFinishing());
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        BoostActivity fromMain = Screens.behindCheck(BoostActivity.class, new Intent());
        entrance.set(fromMain, "entrance_main");
        fromMain.onBackPressed();
        assertTrue(fromMain.isFinishing());
        // The null also relies on next() having consumed the home intent from the first case.
        assertNull(next());
    }

    @Test
    public void webPageLoadsHandsLinksOnAndHidesLoader() throws Exception {
        // The intent from the app-lock row opens the web screen, so the URL and title extras come
        // from the real click path.
        Intent open = clicked(result(BoostActivity.class, R.layout.activity_boost), R.id.recAppLockLayout);
        WebViewActivity w = Screens.behindCheck(WebViewActivity.class, open);
        w.setContentView(R.layout.activity_web);
        w.loadingView = w.findViewById(R.id.circleWait);
        w.tipsText = (TextView) w.findViewById(R.id.txtTips);
        // Any animation works here; the test only checks that the field is null once the page has
        // loaded.
        w.waitAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f);
        w.loadingView.startAnimation(w.waitAnimation);
        WebView web = (WebView) w.findViewById(R.id.webBrowser);
        WebPageClient client = new WebPageClient(w);
        web.setWebViewClient(client);
        // Switched on before loadUrl so that loading calls the client's page-started and
        // page-finished callbacks, which hide the loader.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(w.getIntent().getStringExtra("webUriString"));
        idle(0);
        assertEquals(app.getString(R.string.rec_app_lock_url), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, w.loadingView.getVisibility());
        assertEquals(View.GONE, w.tipsText.getVisibility());
        assertNull(w.waitAnimation);

        // True means the WebView does not load the link itself; the client starts an ACTION_VIEW
        // intent for it instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/next"));
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/next"), link.getData());

        // A null view is passed, so finishing the screen must not depend on which view was
        // clicked.
        new WebBackClickListener(w).onClick(null);
        assertTrue(w.isFinishing());
    }

    @Test
    public void bannerLoadsOnlyWithNetwork() throws Exception {
        // With a network, loadBannerAd makes adView visible; after network(null), a new screen
        // leaves it GONE.
        BoostActivity a = RunningApps.resultScreen(BoostActivity.class, R.layout.activity_boost);
        a.loadBannerAd();
        assertEquals(View.VISIBLE, shown(a, R.id.adView));

        network(null);
        CleanActivity off = RunningApps.resultScreen(CleanActivity.class, R.layout.activity_clean);
        off.loadBannerAd();
        assertEquals(View.GONE, shown(off, R.id.adView));
    }

    @Test
    public void oneTapFacebookAdFillsItsContainer() throws Exception {
        OneTapBoostActivity one = Screens.shown(OneTapBoostActivity.class, R.layout.activity_one_tap_boost);
        // The container field is set by hand before the ad loads, because ActivityNativeAdListener
        // fills that field's view.
        one.nativeAdContainer = (LinearLayout) one.findViewById(R.id.nativeAdContainer);
        NativeAd nativeAd = new NativeAd(one, one.getString(R.string.fb_result_native_v2));
        nativeAd.setAdListener(new ActivityNativeAdListener(one, nativeAd));
        nativeAd.loadAd();
        idle(300);
        // Once loaded, the container must be visible, hold a layout with native_ad_media, and the
        // activity's shimmer must be set.
        assertEquals(View.VISIBLE, one.nativeAdContainer.getVisibility());
        assertTrue(one.nativeAdContainer.getChildAt(0).findViewById(R.id.native_ad_media) != null);
        assertTrue(one.shimmer != null);
    }
}
