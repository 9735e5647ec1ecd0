/*
 * Timer task that clears MainActivity's static exitPending flag when it runs. The activity passed
 * in is not kept.
 */
package com.nortalia.boostclean.activity;

import java.util.TimerTask;

final class MainResetTask extends TimerTask {

    MainResetTask(MainActivity activity) {
    }

    @Override
    public final void run() {
        MainActivity.exitPending = false;
    }

}
