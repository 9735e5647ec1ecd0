/*
 * Steps through the activity's result list one IconItem at a time, running a chain of view
 * animations on the single iconView for each item. showCurrentItem starts the trans-in animation;
 * BatteryItemAnimListener starts progressAnimator when it begins and queues the reduce animation
 * when it ends; BatteryItemFadeOutListener then swaps in a grayscale bitmap and runs trans-out;
 * BatteryItemAdvanceListener hides the icon, increments currentIndex and calls showCurrentItem
 * again. The listeners read context, iconView, progressAnimator and currentIndex directly, which
 * is why those fields are package-private. Once currentIndex passes the last item,
 * activity.optimizeBattery() ends the sequence.
 */
package com.nortalia.boostclean.fragment;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BatteryActivity;
import com.nortalia.boostclean.model.IconItem;
import com.nortalia.boostclean.utils.FontHelper;
import com.nortalia.boostclean.utils.FontType;

import java.util.ArrayList;
import java.util.List;

public final class BatteryOptimizeFragment extends Fragment {

    /**
     * Layout view.
     */
    private View rootView;

    /**
     * Context.
     */
    Context context;

    /**
     * Activity.
     */
    private BatteryActivity activity;

    /**
     * The circular progress bar.
     */
    CircleProgressBar progressBar;

    /**
     * Icon for app under optimization.
     */
    ImageView iconView;

    /**
     * Total number of items.
     */
    private TextView totalNumText;

    /**
     * Number of the item currently shown.
     */
    private TextView currentNumText;

    /**
     * List of items to be loaded.
     */
    private List items = new ArrayList<>();

    /**
     * Current item to show.
     */
    int currentIndex = 0;

    /**
     * Animator to update the percentage.
     */
    ValueAnimator progressAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, before onActivityCreated, which writes to both number texts and
        // starts animating iconView.
        rootView = inflater.inflate(R.layout.fragment_battery_optimize, container, false);
        progressBar = (CircleProgressBar) rootView.findViewById(R.id.circleProgressBar);
        iconView = (ImageView) rootView.findViewById(R.id.imgIcon);
        currentNumText = (TextView) rootView.findViewById(R.id.txtCurrentNum);
        totalNumText = (TextView) rootView.findViewById(R.id.txtTotalNum);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        activity = (BatteryActivity) getActivity();

        // Apply custom font.
        FontHelper.applyFont(context, new TextView[]{currentNumText, totalNumText}, FontType.CM_FONT);

        // Update item number.
        items = activity.getResultList();
        // The total is written once, as "/" plus the count, so five items show "/5".
        totalNumText.setText("/" + items.size());

        // This animator must exist before showCurrentItem runs, because BatteryItemAnimListener
        // starts it when each item's trans-in begins. It counts from 0 to 100 over 2000 ms, and
        // BatteryProgressUpdateListener copies each value into progressBar.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.addUpdateListener(
                new BatteryProgressUpdateListener(this));
        progressAnimator.setDuration(2000);

        // Show the first item.
        showCurrentItem();
    }

    /**
     * Show the current item's icon and number, or finish
     * optimizing when all items have been shown.
     */
    void showCurrentItem() {
        // An empty list goes straight to activity.optimizeBattery() with nothing animated. So does
        // currentIndex reaching the size: with three items, the call made after index 2 finishes
        // lands here.
        if (items.size() > 0
                && currentIndex < items.size()) {
            // Every element must be an IconItem, or this cast throws.
            final IconItem curItem = (IconItem) items.get(currentIndex);
            iconView.setImageDrawable(curItem.getIcon());
            // The number shown is one-based: index 0 displays "1", so the last of five items reads
            // "5" beside "/5".
            currentNumText.setText((currentIndex + 1) + "");

            // Begin "trans-in" animation.
            Animation translate = AnimationUtils.loadAnimation(
                    context,
                    R.anim.trans_in);
            translate.setAnimationListener(
                    new BatteryItemAnimListener(this, curItem));

            // The icon has to be made visible again because BatteryItemAdvanceListener sets it to
            // GONE after each item.
            iconView.setVisibility(View.VISIBLE);
            iconView.startAnimation(translate);
        } else {
            activity.optimizeBattery();
        }
    }
}
