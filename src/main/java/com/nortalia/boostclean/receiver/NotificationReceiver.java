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
  
  private static void launchActivity(Context paramContext, Class<?> paramClass)
  {
    Intent localIntent = new Intent(paramContext, paramClass);
    Bundle localBundle = new Bundle();
    localBundle.putString("optimize_bunlde_field_entrance", "entrance_local_notification");
    localIntent.putExtra("optimize_bunlde_key", localBundle);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
    paramContext.startActivity(localIntent);
  }
  
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent != null)
    {
      String str = paramIntent.getAction();
      String item = paramIntent.getStringExtra("local_notification_item");
      if (str.equals("local_notification_clicked"))
      {
        switch (item)
        {
        case "junk_files": 
          launchActivity(paramContext, CleanActivity.class);
          break;
        case "phone_booster": 
          launchActivity(paramContext, BoostActivity.class);
          break;
        case "cpu_cooler": 
          launchActivity(paramContext, CoolerActivity.class);
          break;
        case "battery_saver": 
          launchActivity(paramContext, BatteryActivity.class);
          break;
        default: 
          break;
        }
      }
    }
  }
}
