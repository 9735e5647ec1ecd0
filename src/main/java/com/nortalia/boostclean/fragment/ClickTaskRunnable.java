package com.nortalia.boostclean.fragment;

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
        // Runs on the thread OptimizeClickListener creates, off the UI thread, so nothing here may
        // touch views.
        android.support.a.a.g.killBackgroundApps(listener.fragment.context);
    }
}
