package com.nortalia.boostclean.fragment;

import android.content.Intent;
import android.view.View;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.WebViewActivity;

/**
 * Listener for the app lock layout in the result fragment: opens its page in WebViewActivity.
 */
final class ResultAppLockClickListener implements View.OnClickListener {
    private ResultFragment fragment;

    ResultAppLockClickListener(final ResultFragment pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onClick(final View v) {
        try {
            Intent intent = new Intent(fragment.context, WebViewActivity.class);
            intent.putExtra("webUriString", fragment.context.getString(R.string.rec_app_lock_url));
            intent.putExtra("webTittleString", fragment.context.getString(R.string.rec_app_lock_title));
            fragment.context.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
