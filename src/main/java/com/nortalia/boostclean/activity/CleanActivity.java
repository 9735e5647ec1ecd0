/*
 * Runs the junk cleaning screen: onCreate either sets adShown for a recently cleaned "junk_files"
 * tag or starts CleanPackageLoader on a thread, then shows CleanScanFragment. Package sizes and
 * cache freeing go through two reflected PackageManager methods held in fields.
 * requestPackageSizes gives each name in packageNames its own PackageStatsCollector, and
 * requestFreeStorage passes the whole data partition size with a PackageDataObserver. Both methods
 * need freeStorageMethod and packageSizeMethod assigned first. The screen then moves through
 * CleanMainFragment, CleanOptimizeFragment and, via finishClean, the shared result fragment.
 */
package com.nortalia.boostclean.activity;

import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.CleanMainFragment;
import com.nortalia.boostclean.fragment.CleanOptimizeFragment;
import com.nortalia.boostclean.fragment.CleanScanFragment;
import com.nortalia.boostclean.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CleanActivity extends ResultActivity {
    /**
     * Static fields are shared by every CleanActivity instance rather than reset per screen.
     */
    static int cleanStep = 0;
    static String TAG = "CleanActivity";
    static int cleanStepCount = 0;

    boolean cleaned = false;
    List packageNames = new ArrayList();
    int scannedCount = 0;
    List junkList = new ArrayList();
    Method freeStorageMethod, packageSizeMethod;
    /**
     * The handler is created with the activity during field initialisation, before onCreate runs.
     */
    Handler handler = new CleanMessageHandler(this);

    static {
        // Static initialisers run in text order, so this block overrides the field initialisers:
        // cleanStep ends at 5 and cleanStepCount at 0.
        cleanStep = 5;
        cleanStepCount = 0;
    }

    public CleanActivity() {
    }

    // Inner Methods >>>>
    public final List getJunkList() {
        // Returns the live junk list, not a copy.
        return junkList;
    }

    public final boolean isCleaned() {
        // Either adShown or cleaned makes the screen count as cleaned.
        return adShown || cleaned;
    }

    public final void showScanResult() {
        if (adShown) {
            referrer = "Junk";
            source = "Cleaned";
            // The recently cleaned case skips CleanMainFragment and shows the result screen
            // labelled "Junk"/"Cleaned".
            showResultFragment();
        } else {
            try {
                CleanMainFragment fragment = new CleanMainFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frmContainer, fragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showCleanDetail() {
        try {
            // Hides the top bar before the optimize fragment fills the container.
            contentLayout.setVisibility(View.GONE);
            CleanOptimizeFragment fragment = new CleanOptimizeFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void finishClean() {
        // source is not changed here and keeps its earlier value.
        referrer = "Cleaned";

        Utils.recordItemOptimized("junk_files");

        showResultFragment();
    }

    /**
     * freeStorageMethod must be assigned before this call. A null field throws
     * NullPointerException, which neither catch handles.
     */
    public final void requestFreeStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        try {
            long allSize = statFs.getBlockCount();
            long blockSize = statFs.getBlockSize();
            // Both factors are already long, so the product cannot overflow int. For example,
            // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes.
            long totalSize = allSize * blockSize;
            // The request asks for the full partition size, and the PackageDataObserver gets the
            // outcome.
            freeStorageMethod.invoke(getPackageManager(), totalSize, new PackageDataObserver(this));
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // Queries the size of every collected package through the reflected package manager method
    void requestPackageSizes() {
        PackageManager packageManager = getPackageManager();
        // The try wraps the whole loop, so a reflection failure on one package stops the size
        // requests for every remaining package.
        try {
            for (String packageName : (List<String>) packageNames) {
                // Each package gets its own PackageStatsCollector, which carries the activity and
                // the package manager.
                packageSizeMethod.invoke(packageManager, packageName, new PackageStatsCollector(this, packageManager));
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate so it exists during the superclass setup.
        tag = "junk_files";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);

        contentLayout = (LinearLayout) findViewById(R.id.topBar);
        headerImage = (ImageView) findViewById(R.id.btnBack);
        headerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // When Utils.isRecentlyOptimized(tag) is true, no scan thread starts and adShown alone drives the screen.
        if (Utils.isRecentlyOptimized(tag)) {
            adShown = true;
        } else {
            adShown = false;

            Thread thread = new Thread(new CleanPackageLoader(this));
            thread.start();
        }

        loadFbAd();
        loadBannerAd();


        // CleanScanFragment is shown on both branches. A transaction failure is only printed.
        try {
            CleanScanFragment fragment = new CleanScanFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frmContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
