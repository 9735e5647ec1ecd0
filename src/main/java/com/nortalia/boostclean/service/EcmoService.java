/*
 * Short-lived service that puts a service into the foreground under notification id 1220 and then
 * stops at once. LocalPushService calls showForeground on itself, under the same id, and then
 * starts this service. onCreate here repeats showForeground for this service and calls stopSelf.
 * onDestroy then calls stopForeground(true), which removes this service's notification.
 */
package com.nortalia.boostclean.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.nortalia.boostclean.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class EcmoService
  extends Service
{
  public EcmoService() {}
  
  // Builds a minimal-priority notification through reflection on Notification.Builder; null on any failure.
  private static Notification buildNotification(Context context, int iconId)
  {
    Notification notification;
    try
    {
      Class<?> builderClass = Class.forName("android.app.Notification$Builder");
      Constructor<?> constructor = builderClass.getDeclaredConstructor(Context.class);
      constructor.setAccessible(true);
      Object builder = constructor.newInstance(context);
      Method setSmallIcon = builderClass.getDeclaredMethod("setSmallIcon", int.class);
      builderClass.getDeclaredMethod("setTicker", CharSequence.class);
      Method setAutoCancel = builderClass.getDeclaredMethod("setAutoCancel", boolean.class);
      Method getNotification = builderClass.getDeclaredMethod("getNotification");
      Method setPriority = builderClass.getDeclaredMethod("setPriority", int.class);
      Method setWhen = builderClass.getDeclaredMethod("setWhen", long.class);
      // Minimum priority keeps the entry low in the shade. The later flags assignment replaces
      // whatever flags the builder set with auto-cancel alone.
      setSmallIcon.invoke(builder, R.drawable.ico_notification);
      setAutoCancel.invoke(builder, true);
      setPriority.invoke(builder, Notification.PRIORITY_MIN);
      setWhen.invoke(builder, 0L);
      notification = (Notification) getNotification.invoke(builder);
      notification.flags = Notification.FLAG_AUTO_CANCEL;
    }
    catch (Exception e)
    {
      notification = null;
    }
    return notification;
  }
  
  /**
   * If the service is null or the builder returns null, nothing happens, and any failure from
   * startForeground is swallowed.
   */
  public static void showForeground(Service service)
  {
    if (service != null)
    {
      try
      {
        Notification notification = buildNotification(service, R.drawable.ico_notification);
        if (notification != null) {
          service.startForeground(1220, notification);
        }
      }
      catch (Exception e) {}
    }
  }
  
  public IBinder onBind(Intent intent)
  {
    return null;
  }
  
  public void onCreate()
  {
    super.onCreate();
    showForeground(this);
    // Stopping right after going foreground keeps this service alive only briefly. onDestroy then
    // takes it out of the foreground and removes its notification.
    stopSelf();
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    stopForeground(true);
  }
}
