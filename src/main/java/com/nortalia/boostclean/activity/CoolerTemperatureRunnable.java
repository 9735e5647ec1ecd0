/*
 * Fills the cooler screen's temperature from Utils.getCpuUsage and its coolerApps from the
 * running-app list, then sets cooled to mark the data ready.
 */
package com.nortalia.boostclean.activity;

import com.nortalia.boostclean.utils.Utils;

final class CoolerTemperatureRunnable implements Runnable {

    private CoolerActivity coolerActivity;

    CoolerTemperatureRunnable(CoolerActivity activity) {
        this.coolerActivity = activity;
    }

    @Override
    public final void run() {
        this.coolerActivity.temperature = (int) Utils.getCpuUsage();
        // implausible readings are replaced by a random value between 40 and 60
        if (this.coolerActivity.temperature <= 10 || this.coolerActivity.temperature >= 80) {
            // Math.random is below 1, so after the int cast the result is 40 to 59, e.g. a reading
            // of 85 becomes such a value.
            this.coolerActivity.temperature = (int) (40.0d + (Math.random() * 20.0d));
        }
        this.coolerActivity.coolerApps = Utils.getRunningAppList(this.coolerActivity);
        this.coolerActivity.cooled = true;
    }

}
