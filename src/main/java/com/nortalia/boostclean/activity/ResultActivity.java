/*
 * Result screen that holds referrer, source and tag strings exposed through getters, and reads an
 * entrance value from the launch intent that decides where back navigation goes. Ads are shown in
 * two steps: loadFbAd requests a Facebook native ad, and a later showNativeAd call renders it into
 * the given container if it has loaded. Otherwise showNativeAd requests an AdMob native express
 * ad, which ResultAdmobListener adds when it arrives. showResultFragment fades in contentLayout
 * and places a ResultFragment in frmContainer; this class never assigns contentLayout, so it must
 * be set before that call.
 */
package com.nortalia.boostclean.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.ResultFragment;
import com.nortalia.boostclean.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class ResultActivity extends BaseAdActivity {

    protected ImageView headerImage;
    /**
     * tag, referrer and source start as empty strings, so their getters return empty rather than
     * null unless a setter is passed null.
     */
    protected String tag = "";
    protected boolean adShown = false;
    protected LinearLayout contentLayout;
    protected String referrer = "";
    protected String source = "";
    private NativeAd nativeAd;
    /**
     * Stays null until onCreate reads the intent; onCreate replaces null or empty with
     * entrance_main.
     */
    private String entrance;

    /**
     * Does nothing when Utils.isNetworkAvailable(this) is false. The Facebook ad is used only if loadFbAd ran earlier
     * and the ad has finished loading.
     */
    public final void showNativeAd(ViewGroup parentView) {

        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        // nativeAd is null when loadFbAd was not called or its isNetworkAvailable check failed.
        if (nativeAd != null && nativeAd.isAdLoaded()) {

            try {
                LayoutInflater inflater = LayoutInflater.from(this);

                // Inflated without attaching and added after the container is cleared, so the
                // container holds only this ad view.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad, parentView, false);

                parentView.removeAllViews();
                parentView.addView(adView);
                // Create native UI using the ad metadata.
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

                ViewGroup.LayoutParams p = nativeAdMedia.getLayoutParams();
                p.width = (int) (Utils.getScreenWidth(this) - Utils.dpToPxFloat(getResources(), 16.0F));
                // Same 600:314 ratio as the shortcut screen: a width W gives a height of
                // W*314/600, truncated.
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
                AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
                adChoicesLayout.addView(adChoicesView, 0);
                nativeAdMedia.setNativeAd(nativeAd);
                nativeAdMedia.setAutoplay(true);
                nativeAd.registerViewForInteraction(adView);

                // parentView becomes visible only after all binding succeeds; a failure above is
                // caught and leaves its visibility unchanged.
                parentView.setVisibility(View.VISIBLE);
                try {
                    // Stored in the private shimmer field, which onDestroy cancels.
                    shimmer = new Shimmer();
                    shimmer.setDuration(1000l).start(nativeAdCallToAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (Utils.isNetworkAvailable(this)) {

            int width = (int) Utils.getScreenWidth(this);
            Resources r = getResources();
            // Converts pixels to dp with rounding, then subtracts 16 dp. For example, 1080 px at
            // density 3.0 gives (int)(360 + 0.5) - 16 = 344 dp.
            int realWidth = (int)(width / r.getDisplayMetrics().density + 0.5f) - 16;
            // Create a new NativeExpressAdView and set the ad unit ID.
            NativeExpressAdView adView = new NativeExpressAdView(this);

            // Height keeps a 360:320 ratio in dp: a width of 344 gives 344*320/360 = 305,
            // truncated from 305.8.
            adView.setAdSize(new AdSize(realWidth, realWidth * 320 / 360));
            adView.setAdUnitId(getResources().getString(R.string.mob_result_native));
            // The ad view is not added here; ResultAdmobListener adds it only after a load, so a
            // failed request leaves the container untouched.
            adView.setAdListener(new ResultAdmobListener(this, parentView,adView));

            AdRequest adRequest;
            try {
                adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                Log.e("unit_result_admob", "request");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final void setReferrer(String refer) {
        this.referrer = refer;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getResultTitle() {
        return this.referrer;
    }

    public final String getSource() {
        return this.source;
    }

    public void onBackPressed() {
        // The screen finishes first. For any entrance other than entrance_main, including null,
        // MainActivity is then started in a new task.
        finish();
        if (!"entrance_main".equals(entrance)) {
            try {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // The bundle and field keys must be spelled exactly as written here to match the
                // launching intent.
                Bundle bundle = intent.getBundleExtra("optimize_bunlde_key");
                if (bundle != null) {
                    // Bundle.getString returns the default both for a missing field and for a null
                    // value stored under the key.
                    this.entrance = bundle.getString("optimize_bunlde_field_entrance", "entrance_main");
                }
            }

            // Covers a missing intent or bundle and an empty stored string, leaving entrance_main
            // as the fallback.
            if (Utils.isNullOrEmpty(this.entrance)) {
                this.entrance = "entrance_main";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (shimmer != null) {
            shimmer.cancel();
        }
    }
    /**
     * Created by showNativeAd for the Facebook ad's call-to-action; null until then, which is why
     * onDestroy checks it.
     */
    private Shimmer shimmer;

    public final void loadFbAd() {
        if (Utils.isNetworkAvailable(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.fb_result_native));
            // ResultFbAdListener only logs, so the loaded ad is not shown until showNativeAd is
            // called.
            nativeAd.setAdListener(new ResultFbAdListener(this));
            nativeAd.loadAd();
            Log.e("unit_result_fb", "request");
        }
    }

    public final void showResultFragment() {
        try {
            // contentLayout must be non-null; if it is null this line throws, the exception is
            // printed and no fragment is added.
            contentLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            animation.setDuration(300L);
            contentLayout.startAnimation(animation);
            ResultFragment fragment = new ResultFragment();
            FragmentManager manager = getFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // replace removes any fragment already in frmContainer, so repeated calls leave one
            // ResultFragment.
            ft.replace(R.id.frmContainer, fragment);
            // commit runs the transaction asynchronously. It throws IllegalStateException if
            // called after the activity state is saved, and the catch prints that.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
