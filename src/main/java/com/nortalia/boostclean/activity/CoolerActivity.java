/*
 * Runs the CPU cooler screen. onCreate sets the "cpu_cooler" tag, decides between adShown and a
 * CoolerTemperatureRunnable thread, and shows CoolerScanFragment. showCoolerDetail then either
 * opens the shared result fragment or swaps in CoolerFragment. showCoolerResult hides the top bar
 * for CoolerOptimizeFragment. optimizeCpu derives a temperature-drop label from temperature plus a
 * random part, records the optimization and opens the result fragment.
 */
package com.nortalia.boostclean.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.CoolerFragment;
import com.nortalia.boostclean.fragment.CoolerOptimizeFragment;
import com.nortalia.boostclean.fragment.CoolerScanFragment;
import com.nortalia.boostclean.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * CPU cooler screen. The scan runs on a separate thread only when Utils.isRecentlyOptimized("cpu_cooler") is false.
 */
public class CoolerActivity extends ResultActivity {
    boolean cooled = false;
    /**
     * optimizeCpu bases its reported drop on this value; at its initial 0 the drop still ranges
     * from 1 to 5.
     */
    int temperature = 0;
    /**
     * getCoolerApps returns this same list object.
     */
    List coolerApps = new ArrayList();

    public CoolerActivity() {
    }

    // Inner Methods >>>>
    public final int getTemperature() {
        return temperature;
    }

    public final List getCoolerApps() {
        return coolerApps;
    }

    public final boolean isCooled() {
        // adShown on its own makes the CPU count as cooled.
        return adShown || cooled;
    }

    public final void showCoolerDetail() {
        // Despite its name, this method picks between the result screen ("CPU"/"Optimized") and
        // CoolerFragment, depending on adShown.
        if (adShown) {
            referrer = "CPU";
            source = "Optimized";
            showResultFragment();
        } else {
            try {
                CoolerFragment fragment = new CoolerFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frmContainer, fragment);
                transaction.commit();
            } catch (Exception e) {
                // An exception is only printed, leaving the previous fragment in the container.
                e.printStackTrace();
            }
        }
    }

    public final void showCoolerResult() {
        try {
            // Hides the top bar while CoolerOptimizeFragment is shown; nothing in this class shows
            // it again.
            contentLayout.setVisibility(View.GONE);
            CoolerOptimizeFragment fragment = new CoolerOptimizeFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void optimizeCpu() {
        referrer = "Dropped";
        // Math.random() is in [0, 1), and the cast truncates. For example, temperature 40 gives 4
        // + [0, 5) + 1, so dropTemp is 5 to 9.
        int dropTemp = (int) (temperature * 0.1 + Math.random() * 5 + 1);
        // When Utils.getTempType() returns 1 the unit shows "°C"; any other value shows just the degree sign.
        if (Utils.getTempType() == 1) {
            source = String.format("%d °C", dropTemp);
        } else {
            source = String.format("%d °", dropTemp);
        }

        // Writes the same key onCreate checks, so returning soon after takes the adShown path.
        Utils.recordItemOptimized("cpu_cooler");

        showResultFragment();
    }


    // Override Methods >>>>
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the tag is already set during superclass setup.
        tag = "cpu_cooler";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler);

        contentLayout = (LinearLayout) findViewById(R.id.topBar);
        headerImage = (ImageView) findViewById(R.id.btnBack);
        headerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (Utils.isRecentlyOptimized(tag)) {
            adShown = true;
        } else {
            adShown = false;

            Thread thread = new Thread(new CoolerTemperatureRunnable(this));
            thread.start();
        }

        loadFbAd();
        loadBannerAd();


        // CoolerScanFragment is committed on both branches above.
        try {
            CoolerScanFragment fragment = new CoolerScanFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
