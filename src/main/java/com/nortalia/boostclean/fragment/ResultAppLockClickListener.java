package com.nortalia.boostclean.fragment;

import com.nortalia.boostclean.R;

/**
 * Listener for the app lock layout in the result fragment: opens its page in WebViewActivity.
 */
final class ResultAppLockClickListener extends ResultPageClickListener {
    ResultAppLockClickListener(final ResultFragment pFragment) {
        super(pFragment, R.string.rec_app_lock_url, R.string.rec_app_lock_title);
    }
}
