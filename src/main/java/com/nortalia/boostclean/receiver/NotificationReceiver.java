/*
 * Handles taps on the local push notification. The item extra written by
 * LocalPushService.showNotification picks which feature screen opens.
 */
package com.nortalia.boostclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortalia.boostclean.activity.BatteryActivity;
import com.nortalia.boostclean.activity.BoostActivity;
import com.nortalia.boostclean.activity.CleanActivity;
import com.nortalia.boostclean.activity.CoolerActivity;

public class NotificationReceiver
  extends BroadcastReceiver
{
  public NotificationReceiver() {}
  
  /**
   * Wraps the source tag in a nested bundle under "optimize_bunlde_key". NEW_TASK is needed
   * because a receiver's context is not an activity, and NO_HISTORY drops the screen from the back
   * stack once the user leaves it.
   */
  private static void launchActivity(Context context, Class<?> activityClass)
  {
    Intent intent = new Intent(context, activityClass);
    Bundle bundle = new Bundle();
    bundle.putString("optimize_bunlde_field_entrance", "entrance_local_notification");
    intent.putExtra("optimize_bunlde_key", bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
  
  public void onReceive(Context context, Intent intent)
  {
    if (intent != null)
    {
      String action = intent.getAction();
      String item = intent.getStringExtra("local_notification_item");
      // Only the click action does anything. The "local_notification_cancelled" broadcast from the
      // notification's delete intent matches nothing here, and an unknown item falls to default
      // without opening a screen.
      if (action.equals("local_notification_clicked"))
      {
        switch (item)
        {
        case "junk_files": 
          launchActivity(context, CleanActivity.class);
          break;
        case "phone_booster": 
          launchActivity(context, BoostActivity.class);
          break;
        case "cpu_cooler": 
          launchActivity(context, CoolerActivity.class);
          break;
        case "battery_saver": 
          launchActivity(context, BatteryActivity.class);
          break;
        default: 
          break;
        }
      }
    }
  }
}
