/*
 * The static helpers take the activity as an argument so that other classes in this package can
 * drive the screen: they count pending work, mark it ready, show the result and start the shrink
 * animation. showResult totals junkItems, may rewrite the headline, and hands cleaning to
 * OneTapCleanRunnable on a new thread. startReduceAnimation shrinks cleanView and reports to
 * OneTapZoomAnimationListener. The boosted flag chosen in onCreate decides whether showResult does
 * anything. onDestroy cancels every animation and any shimmer that ActivityNativeAdListener
 * created.
 */
package com.nortalia.boostclean.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.model.AppInfo;
import com.nortalia.boostclean.utils.Utils;
import com.romainpiel.shimmer.Shimmer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shortcut screen: spins the fan, loads process items in the background unless
 * Utils.isRecentlyOptimized("phone_booster") is true, and can show a Facebook native ad. The screen finishes whenever it
 * stops.
 */
public class OneTapBoostActivity extends BaseAdActivity {

    /**
     * Set by ActivityNativeAdListener only after a native ad renders; it stays null otherwise,
     * which is why onDestroy checks it.
     */
    protected Shimmer shimmer;
    View clearView;
    LinearLayout mainLayout;
    TextView resultText;
    LinearLayout nativeAdContainer;
    /**
     * When the recent-optimization check passes, boosted and ready both become true at once.
     * Otherwise boosted is false and ready stays false until markReady runs.
     */
    boolean boosted = false;
    boolean ready = false;
    /**
     * Holds AppInfo objects. showResult casts each element, so any other type throws
     * ClassCastException there, which is only printed.
     */
    List junkItems = new ArrayList();
    Animation fanAnimation, reduceAnimation, slideAnimation;
    private ImageView fanImage;
    RelativeLayout cleanView;
    /**
     * Only grows, through incrementPendingCount, which pre-increments, so the first call returns
     * 1.
     */
    private int pendingCount = 0;

    static int incrementPendingCount(OneTapBoostActivity activity) {
        return ++activity.pendingCount;
    }

    // Always marks the activity as ready; the flag argument is not used.
    static boolean markReady(OneTapBoostActivity activity, boolean value) {
        activity.ready = true;
        return true;
    }

    static void showResult(OneTapBoostActivity activity) {
        try {
            if (!activity.boosted) {
                Iterator iterator = activity.junkItems.iterator();
                long totalSize = 0L;
                while (iterator.hasNext()) {
                    // The byte total is summed in a long, so totals above 2 GB do not overflow.
                    totalSize = ((AppInfo) iterator.next()).getSize() + totalSize;
                }
                // The result text is only updated when the total exceeds 5 MB
                if ((int) (totalSize / 1024L / 1024L) > 5) {
                    // Integer division truncates. For example, 6,815,744 bytes is 6 MB and updates
                    // the text, while 6,291,455 bytes is 5 (5.99) and does not.
                    int sizeMb = (int) (totalSize / 1024L / 1024L);
                    // The format string receives the item count first and then the size in MB;
                    // Html.fromHtml renders any markup it contains.
                    activity.resultText.setText(Html.fromHtml(String.format(activity.getResources()
                            .getString(R.string.shortcut_result), activity.junkItems.size(), sizeMb)));
                }
                // The clean thread starts whether or not the text changed, but only when boosted
                // is false.
                new Thread(new OneTapCleanRunnable(activity)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void startReduceAnimation(OneTapBoostActivity activity) {
        activity.reduceAnimation = AnimationUtils.loadAnimation(activity, R.anim.reduce_out);
        // The listener is attached before the animation starts, so its callbacks fire for this
        // run.
        activity.reduceAnimation.setAnimationListener(new OneTapZoomAnimationListener(activity));
        activity.cleanView.startAnimation(activity.reduceAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_tap_boost);
        clearView = findViewById(R.id.clear_view);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        resultText = (TextView) findViewById(R.id.result_text);
        nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAdContainer);
        cleanView = (RelativeLayout) findViewById(R.id.clean_view);
        fanImage = (ImageView) findViewById(R.id.clean_fan);

        clearView.setEnabled(false);
        // When this is true, no load thread starts and junkItems stays empty; showResult then does
        // nothing because boosted is true.
        if (Utils.isRecentlyOptimized("phone_booster")) {
            boosted = true;
            ready = true;
        } else {
            boosted = false;
            Thread th = new Thread(new OneTapLoadRunnable(this));
            th.start();
        }
        clearView.setOnClickListener(new OneTapBackClickListener(this));

        if(Utils.isNetworkAvailable(this)){
            // The listener receives the same NativeAd so that it can read that ad's fields when
            // onAdLoaded fires.
            NativeAd nativeAd = new NativeAd(this,getResources().getString(R.string.fb_result_native_v2));
            nativeAd.setAdListener(new ActivityNativeAdListener(this,nativeAd));
            nativeAd.loadAd();
            Log.e("unit_shortcut_fb","request");
        }
        fanAnimation = AnimationUtils.loadAnimation(this, R.anim.fan_boost);
        fanAnimation.setAnimationListener(new OneTapAnimationListener(this));
        fanImage.startAnimation(fanAnimation);

    }
    protected void onDestroy()
    {
        super.onDestroy();
        // A single try covers every step, so an exception at any step skips the remaining clears
        // and cancels.
        try {
            fanImage.clearAnimation();
            cleanView.clearAnimation();
            mainLayout.clearAnimation();
            if (fanAnimation != null) {
                fanAnimation.cancel();
                fanAnimation = null;
            }
            if (reduceAnimation != null) {
                reduceAnimation.cancel();
                reduceAnimation = null;
            }
            if (slideAnimation != null) {
                slideAnimation.cancel();
                slideAnimation = null;
            }

            if (shimmer != null) {
                shimmer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop() {
        try {

            super.onStop();
            // Finishing on every stop means that leaving the screen destroys it instead of keeping
            // it on the back stack.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
