/*
 * Delayed step that re-enables the settings screen's notification toggle, reached through the
 * NotificationToggleListener it was created with.
 */
package com.nortalia.boostclean.activity;

final class SettingEnableRunnable implements Runnable {

    private NotificationToggleListener host;

    SettingEnableRunnable(NotificationToggleListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.settingsActivity.notificationToggle.setEnabled(true);
    }

}
