/*
 * Runs the phone boost screen with the same pattern as the other feature screens. onCreate sets
 * the "phone_booster" tag, then either marks adShown or starts BoostLoadRunnable on its own
 * thread, and always shows BoostScanFragment. showResult then either opens the shared result
 * fragment or swaps in BoostMainFragment. showBoostDetail hides the top bar for
 * BoostOptimizeFragment, and finishBoost records the optimization before opening the result
 * fragment.
 */
package com.nortalia.boostclean.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.BoostMainFragment;
import com.nortalia.boostclean.fragment.BoostOptimizeFragment;
import com.nortalia.boostclean.fragment.BoostScanFragment;
import com.nortalia.boostclean.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BoostActivity extends ResultActivity {
    boolean boosted = false;
    /**
     * getFreedApps hands out this same list object rather than a copy.
     */
    List freedApps = new ArrayList();

    public BoostActivity() {

    }

    // Inner Methods >>>>
    public final List getFreedApps() {
        return freedApps;
    }

    public final boolean isBoosted() {
        // Returns true when adShown alone is set, so a recently boosted phone is treated as
        // boosted without a new scan.
        return adShown || boosted;
    }

    public final void showResult() {
        if (adShown) {
            referrer = "RAM";
            source = "Freed";
            // When adShown is set, the user goes straight to the result screen labelled
            // "RAM"/"Freed" instead of the boost fragment.
            showResultFragment();
        } else {
            try {
                BoostMainFragment fragment = new BoostMainFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frmContainer, fragment);
                transaction.commit();
            } catch (Exception e) {
                // A failed transaction is only printed, so the scan fragment stays on screen.
                e.printStackTrace();
            }
        }
    }

    public final void showBoostDetail() {
        try {
            // The top bar is hidden for the detail view and is not restored by this class.
            contentLayout.setVisibility(View.GONE);
            BoostOptimizeFragment fragment = new BoostOptimizeFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void finishBoost() {
        // Only referrer changes here, and source keeps whatever value it already held.
        referrer = "Freed";
        // Records under "phone_booster", the same string as the tag checked in onCreate, so this
        // ties into the recently-optimized check.
        Utils.recordItemOptimized("phone_booster");

        showResultFragment();
    }

    // Override Methods >>>>
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the tag is in place while the superclass sets up.
        tag = "phone_booster";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);

        contentLayout = (LinearLayout) findViewById(R.id.topBar);
        headerImage = (ImageView) findViewById(R.id.btnBack);
        headerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Utils.isAppPackage(this);

        // The scan thread starts only when Utils.isRecentlyOptimized(tag) is false.
        if (Utils.isRecentlyOptimized(tag)) {
            adShown = true;
        } else {
            adShown = false;

            Thread thread = new Thread(new BoostLoadRunnable(this));

            thread.start();
        }

        // The ads are requested after the scan thread decision, on both branches.
        loadBannerAd();
        loadFbAd();


        // BoostScanFragment goes into the container whether or not the scan thread started.
        try {
            BoostScanFragment fragment = new BoostScanFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
