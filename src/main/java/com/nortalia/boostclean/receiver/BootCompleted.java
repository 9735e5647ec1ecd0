package com.nortalia.boostclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.a.a.g;

import com.nortalia.boostclean.service.LocalPushService;
import com.nortalia.boostclean.service.NotificationService;

public class BootCompleted extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
        try
        {

            LocalPushService.start(context);

            if (g.getNotificationToggle()) {
                NotificationService.start(context);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
