/*
 * Long-running service that posts occasional reminder notifications. onCreate registers
 * BatteryReceiver and ScreenOnReceiver, which call isDueForNotification and then showNotification
 * on this instance, and the notification's tap and delete intents go to NotificationReceiver.
 * onCreate also moves the service into the foreground, with help from EcmoService from API 18 on.
 * onDestroy starts the service again unless a start command carrying "stopLocalPushService"
 * arrived first.
 */
package com.nortalia.boostclean.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.receiver.NotificationReceiver;

public class LocalPushService
  extends Service
{
  /**
   * Set in onCreate and cleared in onDestroy. It is what gets handed to
   * EcmoService.showForeground.
   */
  private static LocalPushService instance = null;
  private IntentFilter batteryFilter;
  private BroadcastReceiver batteryReceiver;
  private IntentFilter screenFilter;
  private BroadcastReceiver screenReceiver;
  /**
   * Set only by the stop action in onStartCommand. onDestroy reads it to decide whether to
   * restart.
   */
  private boolean stopRequested;
  
  public LocalPushService() {}
  
  public static void start(Context context)
  {
    context.startService(new Intent(context, LocalPushService.class));
    Log.i("LocalPushService", "LocalPushService start!");
  }
  
  /**
   * The item string is what NotificationReceiver maps to a screen. The two PendingIntents share
   * request code 0 but differ in action, so they stay distinct. FLAG_CANCEL_CURRENT replaces an
   * earlier one with the same action, so its extra carries the current item. Cancelling and
   * reposting id 11 leaves at most one of these pushes on screen, and any failure is only printed.
   */
  final void showNotification(String item, int iconId, String title, String desc, String action)
  {
    try
    {
      Intent intent = new Intent(this, NotificationReceiver.class);
      intent.setAction("local_notification_clicked");
      intent.putExtra("local_notification_item", item);
      PendingIntent clickIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      intent = new Intent(this, NotificationReceiver.class);
      intent.setAction("local_notification_cancelled");
      intent.putExtra("local_notification_item", item);
      PendingIntent deleteIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      RemoteViews views = new RemoteViews(getPackageName(), R.layout.view_local_push);
      views.setImageViewResource(R.id.icon, iconId);
      views.setTextViewText(R.id.title, title);
      views.setTextViewText(R.id.desc, desc);
      views.setTextViewText(R.id.action, action);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      NotificationCompat.Builder chained = builder.setSmallIcon(R.drawable.ico_notification).setContentTitle(getString(R.string.app_name)).setAutoCancel(true);
      chained.setContent(views);
      chained.setWhen(System.currentTimeMillis()).setContentIntent(clickIntent).setDeleteIntent(deleteIntent);
      NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
      manager.cancel(11);
      manager.notify(11, builder.build());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  // True when the app was not active in the last 6 hours and no notification was shown in the last 24 hours.
  static boolean isDueForNotification(LocalPushService service)
  {
    // A missing preference reads as 0, so on a fresh install both elapsed times are huge and the
    // method returns true.
    long lastActiveTime = MyApp.getPreferences().getLong("last_active_time", 0L);
    Log.e("last_active_time", ":" + lastActiveTime);
    boolean justActive;
    if (System.currentTimeMillis() - lastActiveTime >= 21600000L) {
      justActive = false;
    } else {
      Log.e("AD: ", "just active");
      justActive = true;
    }
    if (!justActive)
    {
      long lastNotificationTime = MyApp.getPreferences().getLong("last_notification_time", 0L);
      Log.e("last_notification_time", ":" + lastNotificationTime);
      boolean justNotified;
      if (System.currentTimeMillis() - lastNotificationTime >= 86400000L) {
        justNotified = false;
      } else {
        Log.e("AD: ", "just active");
        justNotified = true;
      }
      if (!justNotified) {
        return true;
      }
    }
    return false;
  }
  
  public IBinder onBind(Intent intent)
  {
    return null;
  }
  
  public void onCreate()
  {
    instance = this;
    super.onCreate();
    batteryReceiver = new BatteryReceiver(this);
    batteryFilter = new IntentFilter();
    batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    registerReceiver(batteryReceiver, batteryFilter);
    screenReceiver = new ScreenOnReceiver(this);
    screenFilter = new IntentFilter();
    screenFilter.addAction(Intent.ACTION_SCREEN_ON);
    screenFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
    registerReceiver(screenReceiver, screenFilter);
    try
    {
      // Below API 18 the service goes foreground with an empty Notification and the method ends
      // there. From API 18 on, EcmoService.showForeground posts a built notification under the
      // same id 1220, and then EcmoService itself is started.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        super.startForeground(1220, new Notification());
      }
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        return;
      }
      if (instance == null) {
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    try
    {
      EcmoService.showForeground(instance);
      instance.startService(new Intent(instance, EcmoService.class));
    }
    catch (Exception e) {}
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    try
    {
      instance = null;
      if (batteryReceiver != null) {
        unregisterReceiver(batteryReceiver);
      }
      if (screenReceiver != null) {
        unregisterReceiver(screenReceiver);
      }
      // A plain stopService also lands here, so without the stop flag the service immediately
      // starts itself again.
      if (!stopRequested) {
        start(this);
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    if ((intent != null) && (intent.getAction() != null) && (intent.getAction().equals("stopLocalPushService"))) {
      stopRequested = true;
      stopSelf();
    }
    // The base implementation ignores the flags value passed here and returns a sticky start mode,
    // so the system restarts the service after killing it.
    return super.onStartCommand(intent, 1, startId);
  }
}
