/*
 * Opens a page inside WebViewActivity when a recommendation layout in ResultFragment is tapped.
 * Each subclass passes the string resource ids of its page address and title, and onClick resolves
 * them against the fragment's context only at tap time.
 */
package com.nortalia.boostclean.fragment;

import android.content.Intent;
import android.view.View;

import com.nortalia.boostclean.activity.WebViewActivity;

/**
 * Listener for a recommendation layout in the result fragment: opens its page in WebViewActivity.
 */
class ResultPageClickListener implements View.OnClickListener {
    private ResultFragment fragment;
    private int urlId;
    private int titleId;

    ResultPageClickListener(final ResultFragment pFragment, final int pUrlId, final int pTitleId) {
        this.fragment = pFragment;
        this.urlId = pUrlId;
        this.titleId = pTitleId;
    }

    @Override
    public void onClick(final View v) {
        try {
            Intent intent = new Intent(fragment.context, WebViewActivity.class);
            // The extras use the keys "webUriString" and "webTittleString" spelled exactly like
            // this; the receiving activity has to read the same keys.
            intent.putExtra("webUriString", fragment.context.getString(urlId));
            intent.putExtra("webTittleString", fragment.context.getString(titleId));
            fragment.context.startActivity(intent);
        } catch (final Exception e) {
            // Any failure, such as a missing string resource or an activity that can't start, is
            // printed and the tap does nothing.
            e.printStackTrace();
        }
    }
}
