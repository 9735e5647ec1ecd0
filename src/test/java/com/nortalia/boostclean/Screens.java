package com.nortalia.boostclean;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Screens stop at the package check; tests carry on with the same activity behind it. */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T behindCheck(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        try {
            controller.create();
        } catch (NullPointerException stopped) {
            return controller.get();
        }
        throw new AssertionError("the package check let " + screen.getSimpleName() + " through");
    }
}
