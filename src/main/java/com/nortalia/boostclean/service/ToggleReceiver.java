/*
 * Handles button presses from NotificationService's ongoing notification, and connectivity
 * changes. Boost, clean and cooling open their screens and collapse the shade. Wi-Fi and
 * flashlight change device state and then redraw the notification by editing the service's
 * remoteViews and reposting its notification under id 0. It relies on the owning service's
 * onCreate having set those fields.
 */
package com.nortalia.boostclean.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BoostActivity;
import com.nortalia.boostclean.activity.CleanActivity;
import com.nortalia.boostclean.activity.CoolerActivity;
import com.nortalia.boostclean.utils.FlashlightController;
import com.nortalia.boostclean.utils.Utils;

final class ToggleReceiver
        extends BroadcastReceiver {
    private NotificationService service;

    /**
     * Keeps the owning service so that icon changes go into the same RemoteViews and Notification
     * the service posted.
     */
    ToggleReceiver(NotificationService service) {
        this.service = service;
    }

    /**
     * Tags the launch as coming from the toggle notification, in the same nested bundle format
     * NotificationReceiver uses, and then collapses the status bar.
     */
    private static void launchActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        Bundle bundle = new Bundle();
        bundle.putString("optimize_bunlde_field_entrance", "entrance_toggle_notification");
        intent.putExtra("optimize_bunlde_key", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        NotificationService.collapseStatusBar(context);
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        int i = -1;
        // Matches first on the hash and then on equals, mapping each action to an index from 0 to
        // 5. An action whose hash matches no case, or matches but differs in text, keeps -1 and
        // returns without effect.
        switch (action.hashCode()) {
            case -680638599:
                if (action.equals("com.nortalia.boostclean.notification.toggle.wifi")) {
                    i = 3;
                }
                break;
            case 355833791:
                if (action.equals("com.nortalia.boostclean.notification.toggle.boost")) {
                    i = 0;
                }
                break;
            case 356657765:
                if (action.equals("com.nortalia.boostclean.notification.toggle.clean")) {
                    i = 1;
                }
                break;
            case 760182922:
                if (action.equals("com.nortalia.boostclean.notification.toggle.flashlight")) {
                    i = 4;
                }
                break;
            case -753822443:
                if (action.equals("com.nortalia.boostclean.notification.toggle.cooling")) {
                    i = 2;
                }
                break;
            case -1172645946:
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    i = 5;
                }
                break;

        }
        // Index 4 breaks out to the flashlight code below the switch, and every other index
        // returns inside it.
        switch (i) {
            default:
                return;
            case 0:
                launchActivity(context, BoostActivity.class);
                return;
            case 1:
                launchActivity(context, CleanActivity.class);
                return;
            case 2:
                launchActivity(context, CoolerActivity.class);
                return;
            case 3:
                service.toggleWifi();
                return;
            // A connectivity change redraws the Wi-Fi icon from the current connection, replacing
            // the icon toggleWifi set ahead of the change.
            case 5:
                if (Utils.isWifiConnected(service)) {
                    service.remoteViews.setImageViewResource(R.id.notification_wifi_icon, R.drawable.ico_wifi_on);
                } else {
                    service.remoteViews.setImageViewResource(R.id.notification_wifi_icon, R.drawable.ico_wifi_off);
                }
                service.notification.contentView = service.remoteViews;
                service.notificationManager.notify(0, service.notification);
                return;
            case 4:
                break;
        }
        // Flashlight toggle
        try {
            // If the torch is on, the icon switches back, the torch is turned off and its camera
            // is released. Otherwise the lit icon is set and the torch is turned on. Any failure
            // is printed and the notification is not reposted.
            if (FlashlightController.isTorchOn(service)) {
                service.remoteViews.setImageViewResource(R.id.notification_flashlight_icon, R.drawable.notification_flashlight);
                FlashlightController.turnOffTorch(service);
                FlashlightController.releaseCamera(service);
            } else {
                service.remoteViews.setImageViewResource(R.id.notification_flashlight_icon, R.drawable.notification_flashlight_true);
                FlashlightController.turnOnTorch(service);
            }
            service.notification.contentView = service.remoteViews;
            service.notificationManager.notify(0, service.notification);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
