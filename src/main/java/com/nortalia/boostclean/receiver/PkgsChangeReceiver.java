package com.nortalia.boostclean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.graphics.path.g;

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
    action.equalsIgnoreCase("android.intent.action.PACKAGE_ADDED");
    if (action.equalsIgnoreCase("android.intent.action.PACKAGE_REMOVED"))
    {
      String[] parts = paramIntent.getDataString().split(":");
      if ((parts.length > 1) && (parts[0].equalsIgnoreCase("package"))) {
        g.a((CharSequence) parts[1]);
      }
    }
  }
}
