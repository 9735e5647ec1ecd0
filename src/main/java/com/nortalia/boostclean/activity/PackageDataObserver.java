/*
 * Package-data observer whose completion callback does nothing. The activity given to the
 * constructor is not stored.
 */
package com.nortalia.boostclean.activity;

import android.content.pm.IPackageDataObserver;

final class PackageDataObserver extends IPackageDataObserver.Stub {

    PackageDataObserver(CleanActivity activity) {}

    @Override
    public final void onRemoveCompleted(String packageName, boolean success) {

    }

}
