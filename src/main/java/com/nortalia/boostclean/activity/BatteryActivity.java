/*
 * Runs the battery saver screen: onCreate sets the tag, then either sets adShown when
 * Utils.isRecentlyOptimized reports that tag, or starts a BatteryLevelRunnable on a new thread,
 * and in both cases puts BatteryScanFragment into the container. showResult then either opens the
 * shared result fragment with fixed labels or swaps in BatteryFragment. showBatteryDetail hides
 * the top bar and swaps in BatteryOptimizeFragment. optimizeBattery builds a saved-time label from
 * savedHours, records the optimization and opens the result fragment.
 */
package com.nortalia.boostclean.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.BatteryFragment;
import com.nortalia.boostclean.fragment.BatteryOptimizeFragment;
import com.nortalia.boostclean.fragment.BatteryScanFragment;
import com.nortalia.boostclean.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BatteryActivity extends ResultActivity {
    int batteryPercent = 0;
    /**
     * optimizeBattery reports a fifth of this value, so at its initial 0 the label reads "0H0Min".
     */
    double savedHours = 0;
    String resultText = "";

    boolean batteryOptimized = false;
    List resultList = new ArrayList();

    public BatteryActivity() {
    }

    // Inner Methods >>>>
    public final int getBatteryPercent() {
        return batteryPercent;
    }

    public final String getResultText() {
        return resultText;
    }

    /**
     * Returns the field's own list object, so changes a caller makes to it are seen by this
     * activity too.
     */
    public final List getResultList() {
        return resultList;
    }

    /**
     * Either flag is enough, so a tag that Utils.isRecentlyOptimized accepted in onCreate counts
     * as optimized without any scan.
     */
    public final boolean isOptimized() {
        return adShown || batteryOptimized;
    }

    public final void showResult() {

        if (adShown) {
            referrer = "Battery";
            source = "Saved";
            // Skips BatteryFragment and goes straight to the shared result screen with the
            // "Battery"/"Saved" labels.
            showResultFragment();
        } else {
            try {
                BatteryFragment fragment = new BatteryFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frmContainer, fragment);
                // Any exception from building or committing the transaction is only printed, so
                // the container keeps whatever fragment it held before.
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showBatteryDetail() {
        try {
            // The top bar is hidden before the detail fragment takes the container, and nothing in
            // this class shows it again.
            contentLayout.setVisibility(View.GONE);
            BatteryOptimizeFragment fragment = new BatteryOptimizeFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void optimizeBattery() {
        referrer = "Extended";
        // Keeps only the fractional hours of a fifth of savedHours. For example, savedHours 7.5
        // gives 1.5, so 1 whole hour and a fraction of 0.5, which is 30 minutes, giving "1H30Min".
        // The cast truncates, so minutes stay within 0 to 59.
        double fraction = savedHours * 0.2 - (int) (savedHours * 0.2);
        int minutes = (int) (fraction * 60);
        source = String.format("%dH%dMin", (int) (savedHours * 0.2), minutes);

        // Uses the same key that onCreate passes to Utils.isRecentlyOptimized, so a later visit
        // may take the adShown path.
        Utils.recordItemOptimized("battery_saver");

        showResultFragment();
    }

    // Override Methods >>>>
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tag = "battery_saver";
        // The tag is assigned before super.onCreate runs, so it is already set during the
        // superclass setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);

        // load ad
        loadBannerAd();

        contentLayout = (LinearLayout) findViewById(R.id.topBar);
        headerImage = (ImageView) findViewById(R.id.btnBack);
        headerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Utils.isAppPackage(this);

        if (Utils.isRecentlyOptimized(tag)) {
            adShown = true;
        } else {
            adShown = false;
            Thread thread = new Thread(new BatteryLevelRunnable(this));
            thread.start();
        }

        loadFbAd();


        // The scan fragment is shown on both branches above; only whether the background thread
        // runs differs.
        try {
            BatteryScanFragment fragment = new BatteryScanFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
