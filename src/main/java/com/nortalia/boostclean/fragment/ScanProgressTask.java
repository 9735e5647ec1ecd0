/*
 * A timer tick that does no work on the timer thread; it hands each tick to the UI thread as a
 * ScanCompleteRunnable.
 */
package com.nortalia.boostclean.fragment;

import java.util.Timer;
import java.util.TimerTask;

final class ScanProgressTask extends TimerTask {
    final BoostScanFragment fragment;
    final Timer timer;

    ScanProgressTask(BoostScanFragment fragment, Timer timer) {
        this.fragment = fragment;
        this.timer = timer;
    }

    public final void run() {
        this.fragment.getActivity().runOnUiThread(new ScanCompleteRunnable(this));
    }
}
