/*
 * Shows a reminder screen after an app is uninstalled, passing the removed package name inside a
 * nested bundle.
 */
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
  
  public void onReceive(Context context, Intent intent)
  {
    if (intent == null) {
      return;
    }
    String action = intent.getAction();
    if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED))
    {
      // Removal data arrives as a package URI, so "package:a.b.c" splits into "package" and
      // "a.b.c". Only that scheme with a non-empty name goes on.
      String[] parts = intent.getDataString().split(":");
      if ((parts.length > 1) && (parts[0].equalsIgnoreCase("package"))) {
        if (!Utils.isNullOrEmpty(parts[1])) {
          Intent remindIntent = new Intent(context, UninstallRemindActivity.class);
          // NEW_TASK is required to start an activity from a receiver's context.
          remindIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          Bundle bundle = new Bundle();
          bundle.putString("package", parts[1]);
          remindIntent.putExtra("bundle", bundle);
          context.startActivity(remindIntent);
        }
      }
    }
  }
}
