/*
 * On boot, starts the local push service every time, and starts the notification-bar toggle
 * service only when the saved toggle is on. Any exception is printed rather than thrown out of
 * onReceive.
 */
package com.nortalia.boostclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortalia.boostclean.service.LocalPushService;
import com.nortalia.boostclean.service.NotificationService;
import com.nortalia.boostclean.utils.Utils;

public class BootCompleted extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
        try
        {

            LocalPushService.start(context);

            if (Utils.getNotificationToggle()) {
                NotificationService.start(context);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
