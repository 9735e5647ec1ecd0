/*
 * UI-thread tick for MainCounterTask. Each call advances ramProgress by one until it reaches
 * maxCount, then cancels ramTimer.
 */
package com.nortalia.boostclean.activity;

final class CounterTickRunnable implements Runnable {

    private MainCounterTask counterTask;

    CounterTickRunnable(MainCounterTask task) {
        this.counterTask = task;
    }

    @Override
    public final void run() {
        // The cast truncates, so a maxCount of 42.9 stops the bar at 42.
        if (this.counterTask.mainActivity.ramProgress.getProgress() >= ((int) this.counterTask.maxCount)) {
            this.counterTask.mainActivity.ramTimer.cancel();
        } else {
            this.counterTask.mainActivity.ramProgress.setProgress(this.counterTask.mainActivity.ramProgress.getProgress() + 1);
        }
    }

}
