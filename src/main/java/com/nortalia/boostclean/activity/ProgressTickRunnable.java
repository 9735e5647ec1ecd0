/*
 * UI-thread tick for MainProgressTask. Each call advances storageProgress by one until it reaches
 * maxCount, then cancels storageTimer.
 */
package com.nortalia.boostclean.activity;

final class ProgressTickRunnable implements Runnable {

    private MainProgressTask progressTask;

    ProgressTickRunnable(MainProgressTask task) {
        this.progressTask = task;
    }

    @Override
    public final void run() {
        // The cast truncates, so a maxCount of 63.7 stops the bar at 63.
        if (this.progressTask.mainActivity.storageProgress.getProgress() >= ((int) this.progressTask.maxCount)) {
            this.progressTask.mainActivity.storageTimer.cancel();
        } else {
            this.progressTask.mainActivity.storageProgress.setProgress(this.progressTask.mainActivity.storageProgress.getProgress() + 1);
        }
    }

}
