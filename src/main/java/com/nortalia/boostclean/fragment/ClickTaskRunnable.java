/*
 * Runs on the thread that OptimizeClickListener starts, passing that listener's fragment context
 * to Utils.killBackgroundApps so the call stays off the clicking thread.
 */
package com.nortalia.boostclean.fragment;

import com.nortalia.boostclean.utils.Utils;

final class ClickTaskRunnable implements Runnable {
    /**
     * listener copy.
     */
    private OptimizeClickListener listener;

    /**
     * Constructor.
     *
     * @param pListener Reference to listener instance.
     */
    ClickTaskRunnable(final OptimizeClickListener pListener) {
        this.listener = pListener;
    }

    @Override
    public void run() {
        Utils.killBackgroundApps(listener.fragment.context);
    }
}
