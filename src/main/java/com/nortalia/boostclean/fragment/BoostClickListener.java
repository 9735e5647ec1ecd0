/*
 * Handles a boost-button tap: background apps are killed on a new thread while the UI thread
 * reports the checked size and opens the boost detail screen.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;

final class BoostClickListener implements View.OnClickListener {
    final BoostMainFragment fragment;

    BoostClickListener(BoostMainFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        new Thread(new ProcessKillRunnable(this)).start();
        try {
            // Two integer divisions turn bytes into whole MB, so 5,767,168 bytes gives "5MB".
            this.fragment.activity.setSource(((int) ((this.fragment.getSelectedBytes() / 1024) / 1024)) + "MB");
            this.fragment.activity.showBoostDetail();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
