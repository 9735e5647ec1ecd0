/*
 * Background first step of the clean scan. It looks up two reflective PackageManager methods and
 * stores them on the activity, then fills the activity's packageNames list. It calls
 * requestPackageSizes only after that list is complete. CleanMessageHandler compares its count of
 * reported packages against that list's size to decide when the scan is done.
 */
package com.nortalia.boostclean.activity;

import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Iterator;
import java.util.List;

final class CleanPackageLoader implements Runnable {

    private CleanActivity cleanActivity;

    CleanPackageLoader(CleanActivity activity) {
        this.cleanActivity = activity;
    }

    /**
     * Collects the distinct package names of launcher activities, then calls requestPackageSizes.
     */
    @Override
    public final void run() {
        PackageManager packageManager = cleanActivity.getPackageManager();
        // hidden PackageManager methods, reached by reflection
        try {
            cleanActivity.packageSizeMethod = packageManager.getClass().getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
            cleanActivity.freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", new Class[]{Long.TYPE, IPackageDataObserver.class});
        } catch (NoSuchMethodException exception) {
            // If the first lookup fails, the second is not tried. Either way the scan goes on to
            // list packages.
            exception.printStackTrace();
        }
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Matches MAIN activities in the launcher category, so only apps with a launcher entry are
        // considered. A package with several such activities appears here several times.
        List resolveInfos = packageManager.queryIntentActivities(main, 0);
        Iterator iterator = resolveInfos.iterator();

        while (true) {
            ResolveInfo resolveInfo;
            // The inner loop skips entries whose package name contains the string below. Running
            // out of entries ends the whole method, which is the only exit.
            do {
                if (!iterator.hasNext()) {
                    this.cleanActivity.requestPackageSizes();
                    return;
                }

                resolveInfo = (ResolveInfo) iterator.next();
            } while (resolveInfo.activityInfo.packageName.contains("com.litetools"));

            // The contains check keeps each package once, e.g. two launcher activities of one
            // package add a single name.
            if (!this.cleanActivity.packageNames.contains(resolveInfo.activityInfo.packageName)) {
                this.cleanActivity.packageNames.add(resolveInfo.activityInfo.packageName);
            }
        }
    }

}
