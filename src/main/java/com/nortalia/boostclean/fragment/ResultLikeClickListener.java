package com.nortalia.boostclean.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener for the like layout in the result fragment: opens this app's store page.
 */
final class ResultLikeClickListener implements View.OnClickListener {
    private ResultFragment fragment;

    ResultLikeClickListener(final ResultFragment pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onClick(final View v) {
        try {
            fragment.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", fragment.context.getPackageName()))));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
