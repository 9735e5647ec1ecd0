/*
 * On each screen-on broadcast, posts one reminder through LocalPushService when its timing check
 * allows. It then advances the counter and records the time through Utils.
 */
package com.nortalia.boostclean.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;

class ScreenOnReceiver
  extends BroadcastReceiver
{
  final LocalPushService pushService;
  
  ScreenOnReceiver(LocalPushService service)
  {
    pushService = service;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    if (!Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
      return;
    }
    if (LocalPushService.isDueForNotification(pushService))
    {
      // Uses the same rotation as BatteryReceiver, without the low-battery case: remainder 0 gives
      // clean, 1 gives boost, 2 gives cooler. Both receivers share the Utils counter, so a
      // reminder from either one moves the rotation forward.
      int number = Utils.getNotificationTimes();
      if (number % 3 == 0) {
          pushService.showNotification("junk_files", R.drawable.no_cleaner, pushService.getResources().getString(R.string.clean_notification_title), pushService.getResources().getString(R.string.clean_notification_desc), pushService.getResources().getString(R.string.clean_notification_action));
      } else if (number % 3 == 1) {
        pushService.showNotification("phone_booster", R.drawable.no_booster, pushService.getResources().getString(R.string.boost_notification_title), pushService.getResources().getString(R.string.boost_notification_desc), pushService.getResources().getString(R.string.boost_notification_action));
      }
      else if (number % 3 == 2) {
          pushService.showNotification("cpu_cooler", R.drawable.no_cooler, pushService.getResources().getString(R.string.cooler_notification_title), pushService.getResources().getString(R.string.cooler_notification_desc), pushService.getResources().getString(R.string.cooler_notification_action));
      }
      Utils.incrementNotificationTimes();
      Utils.setLastNotificationTime();
    }
    
  }
}
