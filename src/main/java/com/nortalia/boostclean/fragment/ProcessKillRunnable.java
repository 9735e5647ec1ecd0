package com.nortalia.boostclean.fragment;

/**
 * Started by BoostClickListener; hands the fragment's context to g.killBackgroundApps off the main thread.
 */
final class ProcessKillRunnable implements Runnable {
    private BoostClickListener listener;

    ProcessKillRunnable(BoostClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        android.support.a.a.g.killBackgroundApps(this.listener.fragment.context);
    }
}
