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
        // Stats callbacks can arrive on binder threads, so adds to junkList are serialized on the
        // list itself.
        synchronized (this.cleanActivity.junkList) {
            if (success && packageStats.cacheSize > 0) {
                try {
                    // This app's own package is skipped. The random whole number lies between
                    // cleanStepCount and cleanStep inclusive and is shifted by 20 bits: 15 adds
                    // 15,728,640 bytes. The shift is int arithmetic, so values above 2047
                    // overflow.
                    if (!packageStats.packageName.equals(this.cleanActivity.getPackageName())) {
                        // the real cache size plus a random number of megabytes
                        long cache = packageStats.cacheSize + (((int) (CleanActivity.cleanStepCount + (Math.random() * ((double) (CleanActivity.cleanStep - CleanActivity.cleanStepCount + 1))))) << 10 << 10);
                        AppInfo appInfo = new AppInfo();
                        appInfo.setLabel(this.packageManager.getApplicationLabel(this.packageManager.getApplicationInfo(packageStats.packageName, 128)).toString());
                        appInfo.setIcon(this.packageManager.getApplicationIcon(packageStats.packageName));
                        appInfo.setSize(cache);
                        appInfo.setChecked(true);
                        this.cleanActivity.junkList.add(appInfo);
                    }
                } catch (PackageManager.NameNotFoundException nameNotFound) {
                    nameNotFound.printStackTrace();
                }
            }
            // A message is sent for every callback, including failures, zero cache and this app,
            // so the handler's count can reach the package total.
            Message message = new Message();
            message.what = 273;
            this.cleanActivity.handler.sendMessage(message);
        }
    }

}
