/*
 * Runs the home screen: four feature tiles and a settings button, RAM and storage gauges, a rating
 * prompt and interstitial ads. onCreate wires the listeners, builds the Facebook and AdMob
 * interstitials, starts the services, installs a one-tap boost shortcut once and, when online,
 * loads rateInterstitial. Each onResume re-enables the buttons that onClick disabled. It then
 * tries the rating dialog, falls back to an interstitial under a 30-minute cooldown, and finally
 * measures RAM and storage and animates both gauges through timer tasks. onBackPressed shows
 * rateInterstitial at most once per instance, then asks for a second back press within 2 seconds
 * to exit.
 */
package com.nortalia.boostclean.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.dialog.CustomDialog;
import com.nortalia.boostclean.dialog.RatingDialogBuilder;
import com.nortalia.boostclean.model.MemorySize;
import com.nortalia.boostclean.service.LocalPushService;
import com.nortalia.boostclean.service.NotificationService;
import com.nortalia.boostclean.utils.Utils;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity
        extends BaseAdActivity
        implements View.OnClickListener, InterstitialAdListener {
    private ImageView settingButton;
    private RelativeLayout cleanButton;
    private RelativeLayout boostButton;
    private RelativeLayout coolerButton;
    private RelativeLayout batteryButton;

    /**
     * Static, so the pending-exit state is shared across instances. It is cleared by the timer two
     * seconds after the first press.
     */
    static Boolean exitPending = false;

    ArcProgress ramProgress;
    Timer ramTimer;

    ArcProgress storageProgress;
    private TextView storageText;
    Timer storageTimer;

    private InterstitialAd     fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private com.google.android.gms.ads.InterstitialAd rateInterstitial;
    /**
     * Set once rateInterstitial has been shown and never cleared here, so later back presses go to
     * the exit logic.
     */
    private boolean interstitialShown = false;

    /**
     * Every feature screen gets the same extras: a Bundle under "optimize_bunlde_key" whose
     * "optimize_bunlde_field_entrance" field is "entrance_main".
     */
    private void openFeature(Class featureClass) {
        Intent intent = new Intent(this, featureClass);
        Bundle bundle = new Bundle();
        bundle.putString("optimize_bunlde_field_entrance", "entrance_main");
        intent.putExtra("optimize_bunlde_key", bundle);
        startActivity(intent);
    }

    /**
     * Guards against stacking a second rating dialog. It is set before the dialog is built and is
     * not reset in this class.
     */
    boolean rateDialogShowing = false;

    @Override
    public void onAdLoaded(Ad ad) {
        // The activity is the listener object, so the ad is compared by identity before logging.
        if (ad == fbInterstitial) {
            Log.e("unit_inter_fb", "load");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (ad == fbInterstitial) {
            Log.e("unit_inter_fb", adError.getErrorMessage());
        }
    }

    /**
     * Returns true when the dialog was attempted, which tells onResume to skip its interstitial.
     * The checks run in order: a prior rate click, the rating cooldown, a 3-minute gap since the
     * last interstitial, and at least one recently optimized feature.
     */
    private Boolean showRateDialog() {

        // already clicked rate button
        if (MyApp.getPreferences().getBoolean("has_click_rate", false)) {
            return false;
        }

        // cooling
        long lastTime = MyApp.getPreferences().getLong("last_show_rate_time", 0);
        Log.e("last_show_rate_time", ":" + lastTime);
        // The cooldown grows with each cancel: 21,600,000 ms is 6 hours, so after 2 recorded
        // cancels the dialog waits 6 × 3 = 18 hours.
        boolean coolingPeriod
                = System.currentTimeMillis() - lastTime
                < 21600000 * (MyApp.getPreferences().getInt("cancel_rate_times", 0) + 1);
        if (coolingPeriod) {
            Log.e("RATE: ", "just show");
            return false;
        }

        // cooling
        lastTime = MyApp.getPreferences().getLong("last_alert_ad_time", 0);
        Log.e("last_alert_ad_time", ":" + lastTime);
        // 180,000 ms is 3 minutes.
        coolingPeriod
                = (System.currentTimeMillis() - lastTime < 180000L);
        if (coolingPeriod) {
            Log.e("AD: ", "just moment alert");
            return false;
        }

        boolean dailyShown = false;

        boolean junkOptimized = Utils.isRecentlyOptimized("junk_files");
        boolean boostOptimized = Utils.isRecentlyOptimized("phone_booster");
        boolean coolerOptimized = Utils.isRecentlyOptimized("cpu_cooler");
        boolean batteryOptimized = Utils.isRecentlyOptimized("battery_saver");
        // The prompt only appears after the user has recently run at least one of the four
        // features.
        if (!junkOptimized
                && !boostOptimized
                && !coolerOptimized
                && !batteryOptimized) {
            return dailyShown;
        }

        if (rateDialogShowing) {
            return dailyShown;
        }

        rateDialogShowing = true;

        try {
            RatingDialogBuilder ratingDialogBuilder = new RatingDialogBuilder(this);
            final CustomDialog fiveStarDialog
                    = ratingDialogBuilder.create();
            fiveStarDialog.setCanceledOnTouchOutside(false);
            fiveStarDialog.setCancelable(true);
            ratingDialogBuilder.setNegativeListener(new RateCancelListener(this, fiveStarDialog));
            ratingDialogBuilder.setPositiveListener(new RateConfirmListener(this, fiveStarDialog));
            fiveStarDialog.show();

            // The show time is written only after show() returns without an exception.
            SharedPreferences.Editor editor = MyApp.getPreferences().edit();
            editor.putLong("last_show_rate_time", System.currentTimeMillis());
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached even when the try block threw, so a failed dialog still counts as shown
        // and suppresses the interstitial.
        dailyShown = true;

        return dailyShown;
    }

    // Override Methods >>>>

    @Override
    public void onBackPressed() {
        // Until this instance has shown a loaded rate ad, the first back press shows that ad
        // instead of starting the exit sequence.
        if (rateInterstitial != null && rateInterstitial.isLoaded() && !interstitialShown) {
            rateInterstitial.show();
            interstitialShown = true;
        } else {
            if (exitPending) {
                finish();
                // System.exit(0) ends the whole process after finish(), not just this activity.
                System.exit(0);
            } else {
                exitPending = true;

                Toast.makeText(this, MainActivity.this.getText(R.string.press_2_exit), Toast.LENGTH_SHORT).show();

                Timer timer = new Timer();
                // Each first press gets its own Timer, which clears the flag after 2000 ms and
                // cancels itself so its thread ends.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        exitPending = false;
                        timer.cancel();
                    }
                }, 2 * 1000);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Interstitials are requested only when Utils.isNetworkAvailable(this) is true and only if not already loaded,
        // so a ready ad is not reloaded.
        if (Utils.isNetworkAvailable(this)) {
            if (!admobInterstitial.isLoaded()) {
                try {
                    admobInterstitial.loadAd(new AdRequest.Builder().build());
                    Log.e("unit_inter_admob", "request");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!fbInterstitial.isAdLoaded()) {
                try {
                    fbInterstitial.loadAd();
                    Log.e("unit_inter_fb", "request");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Disabling the tapped view blocks repeated taps while the next screen opens. onResume
        // turns every button back on.
        v.setEnabled(false);

        switch (v.getId()) {
            case R.id.btnSetting:
                // Settings opens without the entrance bundle that openFeature adds for the feature
                // screens.
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
            case R.id.btnClean:
                openFeature(CleanActivity.class);
                break;
            case R.id.btnBooster:
                openFeature(BoostActivity.class);
                break;
            case R.id.btnCooler:
                openFeature(CoolerActivity.class);
                break;
            case R.id.btnBattery:
                openFeature(BatteryActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settingButton   = (ImageView)        findViewById(R.id.btnSetting);
        storageProgress = (ArcProgress)      findViewById(R.id.storageArcProgress);
        storageText     = (TextView)         findViewById(R.id.txtStorageCapacity);
        ramProgress     = (ArcProgress)      findViewById(R.id.ramArcProgress);
        cleanButton     = (RelativeLayout)   findViewById(R.id.btnClean);
        boostButton     = (RelativeLayout)   findViewById(R.id.btnBooster);
        coolerButton    = (RelativeLayout)   findViewById(R.id.btnCooler);
        batteryButton   = (RelativeLayout)   findViewById(R.id.btnBattery);

        settingButton.setOnClickListener(this);
        cleanButton  .setOnClickListener(this);
        boostButton  .setOnClickListener(this);
        coolerButton .setOnClickListener(this);
        batteryButton.setOnClickListener(this);

        // Both ad objects are created before any onClick or onResume can call isLoaded or
        // isAdLoaded on them.
        fbInterstitial    = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        fbInterstitial.setAdListener(this);

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getResources().getString(R.string.mob_interstitial));
        admobInterstitial.setAdListener(new MainAdListener(this));

        loadBannerAd();

        // Utils.isAppPackage is called here and again in onResume, and its result is not used.
        Utils.isAppPackage(this);

        try {
            LocalPushService.start(this);

            // NotificationService starts only when Utils.getNotificationToggle() is true. A
            // failure in either start is printed and does not stop onCreate.
            if (Utils.getNotificationToggle()) {
                NotificationService.start(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The preference flag is written before the broadcast, so the shortcut request is sent at
        // most once per install, whatever the launcher does with it.
        if (!MyApp.getPreferences().getBoolean("has_add_boost_shortcut", false)) {
            SharedPreferences.Editor editor = MyApp.getPreferences().edit();
            editor.putBoolean("has_add_boost_shortcut", true);
            editor.apply();

            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent.ShortcutIconResource res = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_boost_shortcut);
            // "duplicate" false asks the launcher not to add a second copy of the same shortcut.
            intent.putExtra("duplicate", false);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, res);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.one_tap_boost));

            Intent newIntent = new Intent();
            newIntent.setClass(this, OneTapBoostActivity.class);
            newIntent.setAction(Intent.ACTION_MAIN);
            // The shortcut launches OneTapBoostActivity as a main action.
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, newIntent);
            sendBroadcast(intent);
        }

        // rateInterstitial stays null when Utils.isNetworkAvailable(this) is false; onBackPressed checks for null
        // before using it.
        if (Utils.isNetworkAvailable(this)) {
            // Built on the application context rather than this activity.
            rateInterstitial = new com.google.android.gms.ads.InterstitialAd(MyApp.getAppContext());
            String adId = Utils.getDefaultString();
            rateInterstitial.setAdUnitId(adId);
            rateInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onDestroy() {

        if (ramTimer != null) {
            ramTimer.cancel();
        }

        if (storageTimer != null) {
            storageTimer.cancel();
        }

        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Buttons disabled in onClick are enabled again each time the screen returns.
        settingButton.setEnabled(true);
        cleanButton  .setEnabled(true);
        boostButton  .setEnabled(true);
        coolerButton .setEnabled(true);
        batteryButton.setEnabled(true);

        Utils.isAppPackage(this);

        boolean alertInterstitial = true;

        // rate dialog has highest priority
        if (!showRateDialog()) {
            if (!Utils.isNetworkAvailable(this)) {
                alertInterstitial = false;
                Log.e("pos_interstitial", "no_network");
            } else {
                long lastTime = MyApp.getPreferences().getLong("last_alert_ad_time", 0);
                Log.e("last_alert_ad_time", ":" + lastTime);
                boolean coolingPeriod
                        = (System.currentTimeMillis() - lastTime < 1800000L);

                if (coolingPeriod) {
                    alertInterstitial = false;
                    Log.e("AD: ", "just alert");
                }

                if (alertInterstitial) {
                    try {
                        // Facebook is tried first and AdMob only when Facebook has nothing loaded.
                        // Utils.setLastAlertAdTime is called only after an ad is actually shown.
                        if (fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                            Utils.setLastAlertAdTime();
                        } else if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                            Utils.setLastAlertAdTime();
                        } else {
                            Log.e("pos_interstitial", "no_fill");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        ramTimer = null;
        storageTimer = null;

        ramTimer = new Timer();
        storageTimer = new Timer();


        // RAM
        ActivityManager    activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);

        long freeMemory  = memoryInfo.availMem;
        long memoryTotal = Utils.getTotalMemory();
        // Used share of RAM as a percentage. For example, a 4 GB total with 1 GB available gives
        // (4 − 1) / 4 × 100 = 75. With doubles, a zero total gives NaN or infinity instead of an
        // exception.
        double ramFraction = (double) (memoryTotal - freeMemory) / (double) memoryTotal * 100;
        // The gauge restarts from 0, and MainCounterTask runs every 20 ms after a 50 ms delay with
        // the target fraction.
        ramProgress.setProgress(0);
        ramTimer.schedule(new MainCounterTask(this, ramFraction), 50, 20);


        // Storage
        MemorySize externalMem = Utils.getExternalStorageInfo();
        StatFs        internalMem = new StatFs(Environment.getDataDirectory().getPath());
        long internalBlockSize = internalMem.getBlockSize();
        long internalAllSize   = internalMem.getBlockCount();
        // Both factors are long, so large partitions do not overflow int.
        long internalTotalSize = internalAllSize * internalBlockSize;
        long internalFreeSize  = internalBlockSize * internalMem.getAvailableBlocks();
        MemorySize inMem = new MemorySize();
        inMem.totalSize = internalTotalSize;
        inMem.freeSize = internalFreeSize;
        Utils.isAppPackage(this);
        long freeSize;
        long totalSize;
        // External storage is added only when Utils.getExternalStorageInfo() returns non-null; otherwise internal storage
        // alone counts.
        if (externalMem != null) {
            freeSize = externalMem.freeSize + inMem.freeSize;
            totalSize = externalMem.totalSize + inMem.totalSize;
        } else {
            freeSize = inMem.freeSize;
            totalSize = inMem.totalSize;
        }

        long filledSize = totalSize - freeSize;

        if (Utils.isRecentlyOptimized("junk_files")) {
            // The compound assignment truncates back to long. For example, 10,000,000,000 filled
            // bytes become 9,000,000,000 after a recent junk clean.
            filledSize *= 0.9;
        }

        // For example, 24 GB filled of 32 GB gives 75. The text label shows the same filled and
        // total sizes formatted by Utils.formatByteSize.
        double stoFraction = (double) filledSize / (double) totalSize * 100;
        storageText.setText(Utils.formatByteSize(filledSize) + "/" + Utils.formatByteSize(totalSize));
        storageProgress.setProgress(0);
        // Like the RAM gauge, storage animates from 0 through MainProgressTask every 20 ms after
        // 50 ms.
        storageTimer.schedule(new MainProgressTask(this, stoFraction), 50, 20);
    }
}
