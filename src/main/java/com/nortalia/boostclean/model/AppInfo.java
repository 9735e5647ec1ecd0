/*
 * Holds one installed app's icon, label, size and a checked flag, and orders instances so that
 * larger sizes come first when sorted.
 */
package com.nortalia.boostclean.model;

import android.graphics.drawable.Drawable;

public final class AppInfo implements Comparable {

    private Drawable icon;
    private String label;
    private long size;
    private boolean checked;

    public final Drawable getIcon() {
        return icon;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Orders by size, largest first. For sizes 10 and 5 the 10 gets -1, so it sorts ahead, and
     * equal sizes give 0. Any argument that is not an AppInfo fails the cast.
     */
    public final int compareTo(Object aObj) {
        AppInfo appInfo = (AppInfo) aObj;
        if (this.size > appInfo.size) {
            return -1;
        }
        return this.size >= appInfo.size ? 0 : 1;
    }

    public final long getSize() {
        return size;
    }

}
