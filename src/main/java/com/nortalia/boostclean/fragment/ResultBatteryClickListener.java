/*
 * Click handler that opens BatteryActivity from the result screen. It passes an entrance marker so
 * the opened screen can tell it was reached from the result page.
 */
package com.nortalia.boostclean.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortalia.boostclean.activity.BatteryActivity;

/**
 * Listener for the battery button in the result fragment.
 */
final class ResultBatteryClickListener implements View.OnClickListener {
    /**
     * Reference to the fragment.
     */
    private ResultFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    ResultBatteryClickListener(final ResultFragment pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onClick(final View v) {
        try {
            // The entrance value goes inside a nested Bundle stored under "optimize_bunlde_key",
            // so the receiver has to read that bundle first, with the same key spelling.
            Intent intent = new Intent(
                    fragment.context, BatteryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("optimize_bunlde_field_entrance",
                    "entrance_result");
            intent.putExtra("optimize_bunlde_key", bundle);
            // NEW_TASK allows the launch to start a task if needed. NO_HISTORY keeps the opened
            // activity off the back stack once the user leaves it.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the launch throws, the exception is printed and the user stays on the result
            // screen.
            fragment.context.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
