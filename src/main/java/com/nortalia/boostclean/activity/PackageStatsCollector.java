/*
 * Receives per-package size results as an IPackageStatsObserver. Each result that has cache
 * becomes a checked AppInfo entry on the activity's junkList. Every callback, whatever its
 * outcome, sends one message with what 273 to the activity's handler. CleanMessageHandler counts
 * those messages to know when to sort the list and set cleaned.
 */
package com.nortalia.boostclean.activity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Message;

import com.nortalia.boostclean.model.AppInfo;

final class PackageStatsCollector extends IPackageStatsObserver.Stub {

    private CleanActivity cleanActivity;
    private PackageManager packageManager;

    PackageStatsCollector(CleanActivity activity, PackageManager manager) {
        super();
        this.cleanActivity = activity;
        this.packageManager = manager;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats packageStats, boolean success) {
        // Binder callbacks can arrive on several threads at once, so adds to junkList are
        // serialized by locking the list itself.
        synchronized (this.cleanActivity.junkList) {
            // Failed results and zero-cache packages add nothing, but they still send the message
            // below so the handler's count can reach the number of packages.
            if (success && packageStats.cacheSize > 0) {
                try {
                    // This app's own package is skipped.
                    if (!packageStats.packageName.equals(this.cleanActivity.getPackageName())) {
                        // the real cache size
                        long cache = packageStats.cacheSize;
                        AppInfo appInfo = new AppInfo();
                        appInfo.setLabel(this.packageManager.getApplicationLabel(this.packageManager.getApplicationInfo(packageStats.packageName, PackageManager.GET_META_DATA)).toString());
                        appInfo.setIcon(this.packageManager.getApplicationIcon(packageStats.packageName));
                        appInfo.setSize(cache);
                        appInfo.setChecked(true);
                        this.cleanActivity.junkList.add(appInfo);
                    }
                } catch (PackageManager.NameNotFoundException nameNotFound) {
                    // A package whose application info can no longer be found is dropped. The
                    // message below is still sent.
                    nameNotFound.printStackTrace();
                }
            }
            // Sent once per callback. A callback that never arrives leaves the handler's count
            // below packageNames.size().
            Message message = new Message();
            message.what = 273;
            this.cleanActivity.handler.sendMessage(message);
        }
    }

}
