/*
 * Listens to battery-change broadcasts for LocalPushService and, when that service's timing check
 * allows, posts one push notification. A low battery gets the battery-saver message. Otherwise a
 * shared counter from Utils rotates through the clean, boost and cooler messages. After posting,
 * it advances that counter and records the notification time through Utils.
 */
package com.nortalia.boostclean.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;

class BatteryReceiver extends BroadcastReceiver
{

    final LocalPushService pushService;

    BatteryReceiver(LocalPushService service)
    {
        super();
        pushService = service;
    }

    public void onReceive(Context context, Intent intent)
    {
        int level;
        int scale;
        if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
        {
            if(LocalPushService.isDueForNotification(pushService))
            {
                // Missing extras default to level 0 and scale 100, which reads as 0% and takes the
                // low-battery branch. A negative level or a scale of zero or less skips posting
                // and leaves the counter untouched.
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                if(level >= 0 && scale > 0)
                {
                    // Converts to a percentage with integer math. Level 15 of 100 gives 15, which
                    // is below 20, so the battery message shows. Level 45 of 50 gives 90 and goes
                    // to the rotation.
                    if(level * 100 / scale < 20)
                    {
                        pushService.showNotification("battery_saver", R.drawable.no_battery, pushService.getResources().getString(R.string.battery_notification_title), pushService.getResources().getString(R.string.battery_notification_desc), pushService.getResources().getString(R.string.battery_notification_action));
                    } else
                    {
                        int times = Utils.getNotificationTimes();
                        // Counter values 0, 3, 6 select clean, values 1, 4, 7 select boost, and
                        // values 2, 5, 8 select cooler.
                        if(times % 3 == 0)
                        {
                            pushService.showNotification("junk_files", R.drawable.no_cleaner, pushService.getResources().getString(R.string.clean_notification_title), pushService.getResources().getString(R.string.clean_notification_desc), pushService.getResources().getString(R.string.clean_notification_action));
                        } else

                        if(times % 3 == 1)
                        {
                            pushService.showNotification("phone_booster", R.drawable.no_booster, pushService.getResources().getString(R.string.boost_notification_title), pushService.getResources().getString(R.string.boost_notification_desc), pushService.getResources().getString(R.string.boost_notification_action));
                        } else
                        if(times % 3 == 2)
                        {
                            pushService.showNotification("cpu_cooler", R.drawable.no_cooler, pushService.getResources().getString(R.string.cooler_notification_title), pushService.getResources().getString(R.string.cooler_notification_desc), pushService.getResources().getString(R.string.cooler_notification_action));
                        }
                    }
                    Utils.incrementNotificationTimes();
                    Utils.setLastNotificationTime();
                }
            }else
            {
                Log.i("LocalPushService", "LocalPushService just worked");
            }
        }
    }
}
