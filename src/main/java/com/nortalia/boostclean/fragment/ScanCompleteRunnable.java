/*
 * Runs on the UI thread on each timer tick. Once the activity reports isBoosted, it cancels the
 * timer so no further ticks come, and then shows the result.
 */
package com.nortalia.boostclean.fragment;

final class ScanCompleteRunnable implements Runnable {
    private ScanProgressTask task;

    ScanCompleteRunnable(ScanProgressTask task) {
        this.task = task;
    }

    public final void run() {
        try {
            if (this.task.fragment.activity.isBoosted()) {
                this.task.timer.cancel();
                this.task.fragment.activity.showResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
