/*
 * Timer task that, on each run, posts a CounterTickRunnable to the main activity's UI thread,
 * because Android views may only be changed on that thread.
 */
package com.nortalia.boostclean.activity;

import java.util.TimerTask;

final class MainCounterTask extends TimerTask {

    final MainActivity mainActivity;
    /**
     * Target value for ramProgress, which CounterTickRunnable truncates to int.
     */
    final double maxCount;

    MainCounterTask(MainActivity activity, double count) {
        super();
        this.mainActivity = activity;
        this.maxCount = count;
    }

    @Override
    public final void run() {
        this.mainActivity.runOnUiThread(new CounterTickRunnable(this));
    }

}
