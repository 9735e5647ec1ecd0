package com.nortalia.boostclean.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class ProcessCreator implements Parcelable.Creator {
    /**
     * Ignores the parcel contents and builds a Process with an empty string. It returns null if
     * that constructor throws, so createFromParcel can return null.
     */
    private static ProcessManager.Process createProcess() {
        ProcessManager.Process process = null;
        try {
            process = new ProcessManager.Process("");
        } catch (Exception ignored) {
        }
        return process;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return createProcess();
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProcessManager.Process[size];
    }
}
