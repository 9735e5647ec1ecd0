/*
 * Estimates how long the remaining battery charge lasts by dividing it by the summed average
 * current draw of active components. The singleton reads the per-component draws once, through
 * reflection on the platform PowerProfile. getBatteryUsage adds the radio and GPS draws only when
 * DeviceStateReader reports them enabled, and subtracts a screen term from the charge. Any profile
 * value that cannot be read counts as 0.
 */
package com.nortalia.boostclean.utils;

import android.content.Context;

import java.lang.reflect.Constructor;

public final class BatteryEstimator {

    private static BatteryEstimator instance;
    private static Context context;
    private DeviceStateReader deviceState;
    private int batteryCapacity;
    private double wifiOnPower;
    private double cpuAwakePower;
    private double screenOnPower;
    private double screenFullPower;
    private double radioOnPower;
    private double gpsOnPower;
    private double bluetoothOnPower;

    private BatteryEstimator(Context context) {
        deviceState = DeviceStateReader.getInstance(context);
        batteryCapacity = (int) getAveragePower("battery.capacity");
        getAveragePower("wifi.active");
        wifiOnPower = getAveragePower("wifi.on");
        getAveragePower("cpu.active");
        cpuAwakePower = getAveragePower("cpu.awake");
        getAveragePower("cpu.idle");
        screenOnPower = getAveragePower("screen.on");
        screenFullPower = getAveragePower("screen.full");
        radioOnPower = getAveragePower("radio.on");
        getAveragePower("radio.active");
        gpsOnPower = getAveragePower("gps.on");
        bluetoothOnPower = getAveragePower("bluetooth.on");
        getAveragePower("bluetooth.active");
        getAveragePower("dsp.audio");
        getAveragePower("dsp.video");
    }

    // Reads a value from the hidden PowerProfile class via reflection
    private static double getAveragePower(String s) {
        double ret = 0f;

        Object powerAdapter = null;
        try {
            Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
            Constructor<?> constructor = powerProfile.getConstructor(Context.class);
            powerAdapter = constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ret = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod(
                    "getAveragePower",
                    String.class).invoke(powerAdapter, s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static BatteryEstimator getInstance(Context context) {
        // The context must be set before the constructor runs, because getAveragePower passes it
        // to PowerProfile. Values are read only once, so a later context changes nothing.
        BatteryEstimator.context = context;
        if (instance == null) {
            instance = new BatteryEstimator(context);
        }
        return instance;
    }

    public final double getBatteryUsage(int batteryLevel) {
        double ret = 0d;
        float solidState = 0.75f;
        ret += batteryCapacity * batteryLevel / 100.0f;

        double res = cpuAwakePower + wifiOnPower;
        if (deviceState.isMobileDataEnabled()) {
            res += radioOnPower;
        }

        if (deviceState.isGpsEnabled()) {
            res += gpsOnPower;
        }

        res += bluetoothOnPower;

        res += screenOnPower;

        // Subtracts the screen.full draw, scaled by brightness/255, times the timeout in whole
        // seconds over 3600. Example: brightness 255, screen.full 100 and timeout 30000 ms give
        // 100 * 30 / 3600 ≈ 0.83. A missing timeout of -1 truncates to 0 seconds and subtracts
        // nothing.
        ret -= ((double) deviceState.getScreenBrightness() / 255d * screenFullPower) * (deviceState.getScreenOffTimeout() / 1000) / 3600d;

        // Example: capacity 3000 at level 50 gives 1500. Minus 0.83, divided by a summed draw of
        // 150, gives about 9.99, and times 0.75 about 7.5. If every draw is 0, the double division
        // yields Infinity or NaN rather than throwing.
        ret /= res;
        ret *= solidState;
        return ret;
    }
}
