/*
 * Result screen shown after an operation finishes. onActivityCreated fills both title/description
 * pairs from ResultActivity, hides the shortcut button that matches the finished operation's tag,
 * and wires every button to its own listener class. It then starts a chain of animations:
 * translateLight moves up and back, ResultLightListener rotates rotationLight and fades in the
 * text, ResultTwinkleStartListener and ResultTwinkleEndListener play and fade the twinkle, and
 * ResultFadeOutListener finally hands off to the result list page. The listeners reach views,
 * context and activity through package-private fields, so those must be set before any animation
 * ends.
 */
package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.ResultActivity;
import com.nortalia.boostclean.utils.AdManager;
import com.nortalia.boostclean.utils.Utils;

public final class ResultFragment extends Fragment {
    /**
     * Activity.
     */
    ResultActivity activity;
    /**
     * Context.
     */
    Context context;
    /**
     * Layout view.
     */
    View rootView;

    /**
     * Layout for top light animation.
     */
    LinearLayout resultAnimationPage;
    /**
     * View for moving light.
     */
    View translateLight;
    /**
     * View for rotating light.
     */
    View rotationLight;
    /**
     * View for twinkle effect.
     */
    View twinkleView;

    /**
     * Result container.
     */
    LinearLayout resultContainer;
    /**
     * Operation name.
     */
    private TextView titleText;
    /**
     * Description.
     */
    private TextView descText;

    /**
     * Result list.
     */
    ScrollView resultListPage;
    /**
     * Operation name.
     */
    private TextView listTitleText;
    /**
     * Description.
     */
    private TextView listDescText;

    /**
     * Container for native ad.
     */
    LinearLayout nativeAdContainer;
    /**
     * Recommend app lock button.
     */
    private RelativeLayout appLockLayout;
    /**
     * Manage battery button.
     */
    private RelativeLayout batteryLayout;
    /**
     * Speed test button.
     */
    private RelativeLayout speedTestLayout;
    /**
     * Like button.
     */
    private RelativeLayout likeLayout;

    /**
     * Notification open button.
     */
    LinearLayout openNotificationLayout;

    /**
     * press-clean button.
     */
    private LinearLayout cleanButton;
    /**
     * battery-optimize button.
     */
    private LinearLayout batteryButton;
    /**
     * phone-boost button.
     */
    private LinearLayout boosterButton;
    /**
     * cpu-cooler button.
     */
    private LinearLayout coolerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up here, before onActivityCreated, because the listeners created
        // there read these fields directly.
        rootView = inflater.inflate(R.layout.fragment_result, container, false);
        resultAnimationPage = (LinearLayout) rootView.findViewById(R.id.resultAnimationPage);
        translateLight = rootView.findViewById(R.id.translateLight);
        rotationLight = rootView.findViewById(R.id.rotationLight);
        twinkleView = rootView.findViewById(R.id.twinkle);
        resultContainer = (LinearLayout) rootView.findViewById(R.id.txtResultContainer);
        titleText = (TextView) rootView.findViewById(R.id.txtTitle);
        descText = (TextView) rootView.findViewById(R.id.txtDesc);
        resultListPage = (ScrollView) rootView.findViewById(R.id.resultListPage);
        listTitleText = (TextView) rootView.findViewById(R.id.txtTitle2);
        listDescText = (TextView) rootView.findViewById(R.id.txtDesc2);
        likeLayout = (RelativeLayout) rootView.findViewById(R.id.btnLikeLayout);
        nativeAdContainer = (LinearLayout) rootView.findViewById(R.id.nativeAdContainer);
        openNotificationLayout = (LinearLayout) rootView.findViewById(R.id.recOpenNotification);
        cleanButton = (LinearLayout) rootView.findViewById(R.id.btnClean);
        boosterButton = (LinearLayout) rootView.findViewById(R.id.btnBooster);
        coolerButton = (LinearLayout) rootView.findViewById(R.id.btnCooler);
        batteryButton = (LinearLayout) rootView.findViewById(R.id.btnBattery);
        appLockLayout = (RelativeLayout) rootView.findViewById(R.id.recAppLockLayout);
        batteryLayout = (RelativeLayout) rootView.findViewById(R.id.recBatteryLayout);
        speedTestLayout = (RelativeLayout) rootView.findViewById(R.id.recSpeedTestLayout);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        activity = (ResultActivity) getActivity();

        // The same title and source go on both pages, because resultAnimationPage is later hidden
        // and resultListPage shown in its place.
        titleText.setText(activity.getResultTitle());
        listTitleText.setText(activity.getResultTitle());
        descText.setText(activity.getSource());
        listDescText.setText(activity.getSource());

        // Java's switch on a String throws NullPointerException for null, so getTag() must return
        // a non-null value.
        String tag = activity.getTag();
        AdManager.showAd();

        // Remove corresponding button.
        switch (tag) {
            // Each tag hides the shortcut for the operation just finished; for example,
            // "cpu_cooler" hides coolerButton. An unmatched tag falls to default and leaves all
            // four buttons visible.
            case "junk_files":
                cleanButton.setVisibility(View.GONE);
                break;

            case "phone_booster":
                boosterButton.setVisibility(View.GONE);
                break;

            case "cpu_cooler":
                coolerButton.setVisibility(View.GONE);
                break;

            case "battery_saver":
                batteryButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // Handle button click events.
        cleanButton.setOnClickListener(new ResultCleanClickListener(this));
        // Listeners are attached to all four buttons whatever the tag, including the one hidden
        // above.
        boosterButton.setOnClickListener(new ResultBoostClickListener(this));
        coolerButton.setOnClickListener(new ResultCoolerClickListener(this));
        batteryButton.setOnClickListener(new ResultBatteryClickListener(this));
        openNotificationLayout.setOnClickListener(new ResultNotificationClickListener(this));
        likeLayout.setOnClickListener(new ResultLikeClickListener(this));
        appLockLayout.setOnClickListener(new ResultAppLockClickListener(this));
        batteryLayout.setOnClickListener(new ResultBatteryLayoutClickListener(this));
        speedTestLayout.setOnClickListener(new ResultSpeedTestClickListener(this));

        // Hide notification open button if it is enabled.
        if (Utils.getNotificationToggle()) {
            openNotificationLayout.setVisibility(View.GONE);
        }

        // Start the moving light animation.
        Resources res = context.getResources();
        // The light moves up by 208 dp converted to pixels. At a display density of 2.0, that is a
        // target of -416 px.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
                -1f * Utils.dpToPxFloat(res, 208f));
        translate.setDuration(500);
        // One repeat in REVERSE mode plays the move up, then back down. After the 200 ms offset,
        // the light travels for 1000 ms and ends where it started, and only then does
        // ResultLightListener run.
        translate.setRepeatCount(1);
        translate.setStartOffset(200);
        translate.setRepeatMode(Animation.REVERSE);

        translate.setAnimationListener(
                new ResultLightListener(this));
        // ResultLightListener hides translateLight again when this animation ends.
        translateLight.setVisibility(View.VISIBLE);
        translateLight.startAnimation(translate);
    }
}
