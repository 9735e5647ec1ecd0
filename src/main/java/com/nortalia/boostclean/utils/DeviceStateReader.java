/*
 * Reads device settings and radio states for battery estimates: mobile data, GPS, screen
 * brightness and screen-off timeout. A singleton keeps the first context it is given and a
 * LocationManager taken from it. Each reader catches its failures and returns a fixed fallback
 * instead of throwing. The mobile-data check runs in stages: airplane mode, then SIM readiness,
 * then the connectivity state.
 */
package com.nortalia.boostclean.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceStateReader {

    private static DeviceStateReader instance;
    private Context context;
    private LocationManager locationManager;

    private DeviceStateReader(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static DeviceStateReader getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStateReader(context);
        }
        return instance;
    }

    /**
     * True only for SIM_STATE_READY. Absent, locked or unknown states, and any exception such as a
     * missing telephony service, give false.
     */
    private boolean hasSimCard() {
        boolean ret = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            int SIM_STATE = telephonyManager.getSimState();
            if (SIM_STATE == TelephonyManager.SIM_STATE_READY)
                ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



    public final boolean isMobileDataEnabled() {
        boolean airPlaneMode;
        // Airplane mode moved from Settings.System to Settings.Global at JELLY_BEAN_MR1, so the
        // read is chosen by SDK level; a missing value counts as off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            airPlaneMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            airPlaneMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }

        boolean ret = false;
        // Airplane mode or a SIM that is not ready short-circuits to false without touching
        // ConnectivityManager.
        if (!airPlaneMode) {
            if (hasSimCard()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                try {
                    // getMobileDataEnabled is looked up by name at run time and its Boolean result
                    // is unboxed. Security, argument, access and invocation failures leave ret
                    // false.
                    Method getMobileDataEnabledMethod = ConnectivityManager.class.getMethod("getMobileDataEnabled");
                    ret = (boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    // Fall back to checking for a connected mobile network
                    if (connectivityManager != null) {
                        // The fallback returns true only if some network is both TYPE_MOBILE and
                        // connected. A null manager or null network array falls through to false.
                        NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
                        if (netInfos != null) {
                            for (NetworkInfo ni : netInfos) {
                                if (ni.getType() == ConnectivityManager.TYPE_MOBILE && ni.isConnected()) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Returns 0 when the setting cannot be read; the value is used elsewhere on a 0–255 scale.
     */
    public final int getScreenBrightness() {
        int currentBrightness = 0;
        try {
            currentBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentBrightness;
    }

    /**
     * Returns milliseconds, or -1 if the setting is not found.
     */
    public final int getScreenOffTimeout() {
        int timeout = -1;
        try {
            timeout = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return timeout;
    }

    /**
     * Any exception from the provider check, such as a null LocationManager, yields false.
     */
    public final boolean isGpsEnabled() {
        boolean ret = false;
        try {
            ret = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
