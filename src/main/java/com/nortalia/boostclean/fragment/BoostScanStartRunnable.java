/*
 * Starts a Timer that runs ScanProgressTask after 50 ms and then every 20 ms, and hands the task
 * the timer so the task can cancel it.
 */
package com.nortalia.boostclean.fragment;

import java.util.Timer;

final class BoostScanStartRunnable implements Runnable {
    private BoostScanFragment fragment;

    BoostScanStartRunnable(BoostScanFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        try {
            Timer timer = new Timer();
            timer.schedule(new ScanProgressTask(this.fragment, timer), 50, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
