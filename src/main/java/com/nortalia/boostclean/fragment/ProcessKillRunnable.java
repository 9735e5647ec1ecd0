package com.nortalia.boostclean.fragment;

import com.nortalia.boostclean.utils.Utils;

/**
 * Started by BoostClickListener; hands the fragment's context to Utils.killBackgroundApps off the main thread.
 */
final class ProcessKillRunnable implements Runnable {
    private BoostClickListener listener;

    ProcessKillRunnable(BoostClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        Utils.killBackgroundApps(this.listener.fragment.context);
    }
}
