/*
 * Sends a tap on the web screen's back view to onBackPressed. Exceptions are not caught, so they
 * reach the caller.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {

    private WebViewActivity webViewActivity;

    WebBackClickListener(WebViewActivity activity) {
        this.webViewActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.webViewActivity.onBackPressed();
    }

}
