/*
 * Renders a Facebook native ad into the nativeAdContainer of a OneTapBoostActivity once the ad
 * loads, and logs load and error events under unit_shortcut_fb. The listener is built with the
 * same NativeAd instance it is registered on, so onAdLoaded reads the icon, title, body and
 * call-to-action from that held instance, not from the Ad argument. It writes the activity's
 * shimmer field, which OneTapBoostActivity.onDestroy cancels.
 */
package com.nortalia.boostclean.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

final class ActivityNativeAdListener implements AdListener {
    /**
     * Both references are fixed at construction; the activity's package-visible nativeAdContainer
     * and shimmer fields are read and written directly.
     */
    private OneTapBoostActivity activity;
    private NativeAd nativeAd;


    ActivityNativeAdListener(OneTapBoostActivity activity, NativeAd nativeAd) {
        super();
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    public final void onAdClicked(Ad ad) {

    }

    public final void onAdLoaded(Ad ad) {
        Log.e("unit_shortcut_fb", "load");
        try {
                LayoutInflater inflater = LayoutInflater.from(activity);

                // Passing the container as parent with attachToRoot false gives the root layout
                // params of the container's type without attaching it. Clearing the container
                // before adding means a repeated load replaces the ad view instead of stacking a
                // second one.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad, activity.nativeAdContainer, false);

                activity.nativeAdContainer.removeAllViews();
                activity.nativeAdContainer.addView(adView);
                // Create native UI using the ad metadata.
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

                ViewGroup.LayoutParams p = nativeAdMedia.getLayoutParams();
                // The width is Utils.getScreenWidth(activity) minus Utils.dpToPxFloat(resources, 16.0F), truncated to int.
                p.width = (int)(Utils.getScreenWidth(activity)- Utils.dpToPxFloat(activity.getResources(),16.0F));
                // Keeps a 600:314 aspect ratio. For example, if the screen width is 1080 and the
                // 16 dp margin converts to 48, the width is 1032 and the height is 1032*314/600 =
                // 540, because 540.08 truncates.
                p.height = p.width * 314 / 600;
                nativeAdMedia.setLayoutParams(p);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                ShimmerTextView nativeAdCallToAction = (ShimmerTextView) adView.findViewById(R.id.native_ad_call_to_action);
                RelativeLayout adChoicesLayout = (RelativeLayout) adView.findViewById(R.id.adChoicesLayout);
                // Set the Text.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), (ImageView) adView.findViewById(R.id.native_ad_icon));
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Add the AdChoices icon
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                // Index 0 places the AdChoices view first among the children of adChoicesLayout.
                adChoicesLayout.addView(adChoicesView, 0);
                nativeAdMedia.setNativeAd(nativeAd);
                nativeAdMedia.setAutoplay(true);
                // Binding comes first and the whole root view is registered, so taps anywhere on
                // the inflated ad go to the ad.
                nativeAd.registerViewForInteraction(adView);

                // The outer catch handles any failure above, so the container's visibility only
                // changes after every view is bound.
                activity.nativeAdContainer.setVisibility(View.VISIBLE);
                // The shimmer has its own try, so a failure here leaves the already visible ad in
                // place.
                try {
                    activity.shimmer = new Shimmer();
                    activity.shimmer.setDuration(1000l).start(nativeAdCallToAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Only logs the error; the container is left as it was and no ad view is added.
     */
    public final void onError(Ad ad, AdError error) {
        Log.e("unit_shortcut_fb", error.getErrorMessage());
    }

    public final void onLoggingImpression(Ad ad) {

    }

}
