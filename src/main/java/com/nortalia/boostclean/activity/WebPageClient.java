/*
 * WebView client for the web screen. Each link the page tries to load is handed to an outside app
 * through ACTION_VIEW instead of being loaded in the WebView. When a page finishes, the loading
 * animation is stopped and the loading view and tips text are hidden.
 */
package com.nortalia.boostclean.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {

    private WebViewActivity webViewActivity;

    WebPageClient(WebViewActivity activity) {
        super();
        this.webViewActivity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            this.webViewActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returning true tells the WebView not to load the URL itself, even when starting the
        // outside activity failed.
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            this.webViewActivity.loadingView.clearAnimation();
            if (this.webViewActivity.waitAnimation != null) {
                this.webViewActivity.waitAnimation.cancel();
                // The activity's waitAnimation reference is cleared after the cancel, so a later
                // finished page skips the cancel.
                WebViewActivity.clearWaitAnimation(this.webViewActivity, null);
            }
            this.webViewActivity.loadingView.setVisibility(View.GONE);
            this.webViewActivity.tipsText.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
