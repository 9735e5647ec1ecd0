/*
 * Replaces the package manager's freeStorageAndNotify, so tests can read the size asked for and
 * the observer given.
 */
package com.nortalia.boostclean.activity;

import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/** Robolectric's package manager ignores freeStorageAndNotify; this one keeps what was asked. */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class FreeStorageShadow extends ShadowApplicationPackageManager {
    /**
     * -1 means no request yet. Both fields are volatile because the request comes from another
     * thread.
     */
    static volatile long askedSize = -1;
    static volatile IPackageDataObserver observer;

    @Implementation
    @Override
    protected void freeStorageAndNotify(long size, IPackageDataObserver dataObserver) {
        // The observer is stored before the size, so a reader that sees askedSize change also sees
        // the observer.
        observer = dataObserver;
        askedSize = size;
    }
}
