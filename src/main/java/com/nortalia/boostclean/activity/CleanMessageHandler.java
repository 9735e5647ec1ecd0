package com.nortalia.boostclean.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Collections;

/**
 * Counts message 273, sent once per stats callback, on the looper of the thread that created this
 * handler.
 */
final class CleanMessageHandler extends Handler {

    private CleanActivity cleanActivity;

    CleanMessageHandler(CleanActivity activity) {
        super();
        this.cleanActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // one package's stats have arrived; finish once every package has reported
            case 273:
                this.cleanActivity.scannedCount++;
                Log.e(CleanActivity.TAG, this.cleanActivity.scannedCount + "," + this.cleanActivity.packageNames.size());
                if (this.cleanActivity.scannedCount >= this.cleanActivity.packageNames.size()) {
                    // junkList is sorted by AppInfo's own ordering before cleaned is set.
                    Collections.sort(this.cleanActivity.junkList);
                    this.cleanActivity.cleaned = true;
                }
            default:
        }
    }

}
