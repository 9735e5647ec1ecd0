/*
 * Gathers the battery figures for the battery screen and writes them into the activity's fields.
 * batteryOptimized is set last, so code that waits for that flag finds the other fields already
 * filled.
 */
package com.nortalia.boostclean.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.nortalia.boostclean.utils.BatteryEstimator;
import com.nortalia.boostclean.utils.Utils;

final class BatteryLevelRunnable implements Runnable {

    private BatteryActivity batteryActivity;

    BatteryLevelRunnable(BatteryActivity activity) {
        this.batteryActivity = activity;
    }

    @Override
    public final void run() {
        // Passing a null receiver returns the current sticky battery intent and registers no
        // receiver.
        Intent stickyIntent = batteryActivity.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = stickyIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = stickyIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
        batteryActivity.savedHours = BatteryEstimator.getInstance(batteryActivity).getBatteryUsage(level);
        // Integer division turns the level into a percentage, e.g. level 90 of scale 200 gives 45.
        batteryActivity.batteryPercent = (level * 100) / scale;
        int leftHours = (int) batteryActivity.savedHours;
        // Turns the fractional hours into minutes, e.g. 5.75 hours gives 5 whole hours and 45
        // minutes, shown as "Remaining 5H45Min".
        int leftMins = (int) ((batteryActivity.savedHours - (int) batteryActivity.savedHours) * 60.0d);
        batteryActivity.resultText = String.format("Remaining %dH%dMin", leftHours, leftMins);
        batteryActivity.resultList = Utils.getRunningAppList(batteryActivity);
        Utils.getAppsByCpu(batteryActivity);
        batteryActivity.batteryOptimized = true;
    }

}
