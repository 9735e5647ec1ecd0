package com.nortalia.boostclean.fragment;

import com.nortalia.boostclean.R;

/**
 * Listener for the speed test layout in the result fragment: opens its page in WebViewActivity.
 */
final class ResultSpeedTestClickListener extends ResultPageClickListener {
    ResultSpeedTestClickListener(final ResultFragment pFragment) {
        super(pFragment, R.string.rec_speed_test_url, R.string.rec_speed_test_title);
    }
}
