package com.nortalia.boostclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortalia.boostclean.activity.UninstallRemindActivity;
import com.nortalia.boostclean.utils.Utils;

public class PkgsChangeReceiver
  extends BroadcastReceiver
{
  public PkgsChangeReceiver() {}
  
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent == null) {
      return;
    }
    String action = paramIntent.getAction();
    if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED))
    {
      String[] parts = paramIntent.getDataString().split(":");
      if ((parts.length > 1) && (parts[0].equalsIgnoreCase("package"))) {
        if (!Utils.isNullOrEmpty(parts[1])) {
          Intent intent = new Intent(paramContext, UninstallRemindActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          Bundle bundle = new Bundle();
          bundle.putString("package", parts[1]);
          intent.putExtra("bundle", bundle);
          paramContext.startActivity(intent);
        }
      }
    }
  }
}
