package com.nortalia.boostclean.fragment;

import com.nortalia.boostclean.R;

/**
 * Listener for the battery layout in the result fragment: opens its page in WebViewActivity.
 */
final class ResultBatteryLayoutClickListener extends ResultPageClickListener {
    ResultBatteryLayoutClickListener(final ResultFragment pFragment) {
        super(pFragment, R.string.rec_battery_url, R.string.rec_battery_title);
    }
}
