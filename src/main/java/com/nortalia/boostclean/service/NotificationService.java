/*
 * Keeps an ongoing notification with shortcut buttons for boost, clean, cooling, Wi-Fi and
 * flashlight. onCreate builds the RemoteViews, posts them under id 0, and registers ToggleReceiver
 * for the button actions plus connectivity changes. ToggleReceiver reads and changes this
 * service's remoteViews, notification and notificationManager fields and reposts id 0, so onCreate
 * must set those fields before any button broadcast is handled.
 */
package com.nortalia.boostclean.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.MainActivity;
import com.nortalia.boostclean.utils.Utils;

import java.lang.reflect.Method;

public class NotificationService
  extends Service
{
  /**
   * Cached on first use by toggleWifi and shared by all instances.
   */
  private static WifiManager wifiManager = null;
  /**
   * Package-visible so ToggleReceiver can change icons and repost the same notification.
   */
  RemoteViews remoteViews;
  private ToggleReceiver toggleReceiver;
  Notification notification;
  NotificationManager notificationManager;
  
  public NotificationService() {}
  
  public static void start(Context context)
  {
    context.startService(new Intent(context, NotificationService.class));
  }
  
  /**
   * stopService ends the service directly, so the action set here never reaches onStartCommand. A
   * start command carrying the same action also stops the service.
   */
  public static void stop(Context context)
  {
    Intent intent = new Intent(context, NotificationService.class);
    intent.setAction("stopNotificationService");
    context.stopService(intent);
  }
  
  /**
   * Looks up the status bar service by name and finds its collapse method by reflection: collapse
   * up to API 16, collapsePanels after. Any failure, including a missing method, is printed and
   * ignored.
   */
  public static void collapseStatusBar(Context context)
  {
    try
    {
      Object statusBarManager = context.getSystemService("statusbar");

      Method collapseMethod = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? statusBarManager.getClass().getMethod("collapse") : statusBarManager.getClass().getMethod("collapsePanels");
      collapseMethod.invoke(statusBarManager);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Reads the current state, sets the icon for the state about to be applied, flips Wi-Fi, then
   * reposts id 0 so the shade shows the new icon.
   */
  public final void toggleWifi()
  {
    try
    {
      if (wifiManager == null) {
        wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
      }
      if (wifiManager.isWifiEnabled())
      {
        remoteViews.setImageViewResource(R.id.notification_wifi_icon, R.drawable.ico_wifi_off);
        wifiManager.setWifiEnabled(false);
        notification.contentView = remoteViews;
        notificationManager.notify(0, notification);
      }else {
        remoteViews.setImageViewResource(R.id.notification_wifi_icon, R.drawable.ico_wifi_on);
        wifiManager.setWifiEnabled(true);
        notification.contentView = remoteViews;
        notificationManager.notify(0, notification);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
    public void onCreate() {
        super.onCreate();
        try {
            this.remoteViews = new RemoteViews(getPackageName(), R.layout.view_notification_toggle);
            // Each button sends an implicit broadcast with its own action. The request code 0 is
            // shared, but the differing actions keep the five PendingIntents apart, and
            // FLAG_UPDATE_CURRENT reuses an existing one.
            this.remoteViews.setOnClickPendingIntent(R.id.notification_boost, PendingIntent.getBroadcast(this, 0, new Intent().setAction("com.nortalia.boostclean.notification.toggle.boost"), PendingIntent.FLAG_UPDATE_CURRENT));
            this.remoteViews.setOnClickPendingIntent(R.id.notification_clean, PendingIntent.getBroadcast(this, 0, new Intent().setAction("com.nortalia.boostclean.notification.toggle.clean"), PendingIntent.FLAG_UPDATE_CURRENT));
            this.remoteViews.setOnClickPendingIntent(R.id.notification_cooling, PendingIntent.getBroadcast(this, 0, new Intent().setAction("com.nortalia.boostclean.notification.toggle.cooling"), PendingIntent.FLAG_UPDATE_CURRENT));
            this.remoteViews.setOnClickPendingIntent(R.id.notification_wifi, PendingIntent.getBroadcast(this, 0, new Intent().setAction("com.nortalia.boostclean.notification.toggle.wifi"), PendingIntent.FLAG_UPDATE_CURRENT));
            this.remoteViews.setOnClickPendingIntent(R.id.notification_flashlight, PendingIntent.getBroadcast(this, 0, new Intent().setAction("com.nortalia.boostclean.notification.toggle.flashlight"), PendingIntent.FLAG_UPDATE_CURRENT));
            // The first Wi-Fi icon follows Utils.isWifiConnected, while toggleWifi later goes by
            // whether the radio is enabled.
            if (Utils.isWifiConnected(this)) {
                this.remoteViews.setImageViewResource(R.id.notification_wifi_icon, R.drawable.ico_wifi_on);
            } else {
                this.remoteViews.setImageViewResource(R.id.notification_wifi_icon, R.drawable.ico_wifi_off);
            }


            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            this.notification = new Notification();
            this.notification.icon = R.drawable.ico_notification;
            this.notification.tickerText = getResources().getString(R.string.app_name);
            this.notification.when = System.currentTimeMillis();
            // The ongoing flag keeps the notification from being swiped away. The notification is
            // built on fields so that ToggleReceiver can swap contentView and repost it.
            this.notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_HIGH_PRIORITY;
            this.notification.contentView = this.remoteViews;
            this.notification.contentIntent = pendingIntent;
            this.notificationManager.notify(0, this.notification);
            // The null check avoids registering a second receiver. The connectivity action lets
            // the Wi-Fi icon refresh when the network changes outside the toggle.
            if (this.toggleReceiver == null) {
                this.toggleReceiver = new ToggleReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.nortalia.boostclean.notification.toggle.boost");
                filter.addAction("com.nortalia.boostclean.notification.toggle.clean");
                filter.addAction("com.nortalia.boostclean.notification.toggle.cooling");
                filter.addAction("com.nortalia.boostclean.notification.toggle.wifi");
                filter.addAction("com.nortalia.boostclean.notification.toggle.flashlight");
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(this.toggleReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
  
  public IBinder onBind(Intent intent)
  {
    return null;
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    try
    {
      if (toggleReceiver != null) {
        unregisterReceiver(toggleReceiver);
      }
      if (notificationManager != null) {
        // cancelAll clears every notification this app has posted, not only id 0.
        notificationManager.cancelAll();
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
    if ((intent != null) && (intent.getAction() != null) && (intent.getAction().equals("stopNotificationService"))) {
      stopSelf();
    }
    // The base implementation ignores the flags value passed here and returns a sticky start mode.
    return super.onStartCommand(intent, 1, startId);
  }
}
