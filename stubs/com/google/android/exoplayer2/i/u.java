// Stand-in for a utility class, written from this app's callers (g.beginTraceSection): a is the SDK level.
package com.google.android.exoplayer2.i;

import android.os.Build;

public final class u {
    public static final int a = Build.VERSION.SDK_INT;
}
