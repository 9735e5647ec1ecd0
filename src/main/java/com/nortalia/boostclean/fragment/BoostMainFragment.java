/*
 * Shows the apps that BoostActivity collected, with their summed memory in MB, lets the user check
 * or uncheck them, and wires the boost button. onCreateView must run first, because
 * onActivityCreated writes to the views it finds. If the total is 5 MB or less, the list is
 * skipped and the activity is asked to show its result screen instead. getSelectedBytes sums only
 * the checked entries of the same list, and the boost and item click listeners call it.
 */
package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BoostActivity;
import com.nortalia.boostclean.adapter.AppListAdapter;
import com.nortalia.boostclean.model.AppInfo;
import com.nortalia.boostclean.utils.FontHelper;
import com.nortalia.boostclean.utils.FontType;

import java.util.List;

public final class BoostMainFragment extends Fragment {
    /**
     * Package-private so BoostClickListener can reach the activity; it is set in
     * onActivityCreated.
     */
    BoostActivity activity;
    /**
     * Read by ToggleItemClickListener to refresh the label after each toggle.
     */
    TextView btnBoostTxt;
    Context context;
    private View rootView;
    private TextView memNumText;
    private TextView memNoteText;
    private TextView memUnitText;
    private TextView appsNumText;
    private LinearLayout btnBoost;
    /**
     * Raw list of AppInfo from getFreedApps, summed in full for the display and by checked entries
     * in getSelectedBytes.
     */
    private List runningApps;
    private ListView appsList;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        this.activity = (BoostActivity) getActivity();
        FontHelper.applyFont(this.context, new TextView[]{this.memNumText, this.memNoteText, this.memUnitText}, FontType.CM_FONT);
        try {
            this.runningApps = this.activity.getFreedApps();
            long count = 0;
            for (AppInfo app : (List<AppInfo>) this.runningApps) {
                count += app.getSize();
            }
            // The divisions drop the remainder: 6,291,456 bytes is 6 MB and shows the list, while
            // 6,291,455 bytes is 5 MB and goes to the result screen.
            int megas = (int) ((count / 1024) / 1024);
            if (megas <= 5) {
                this.activity.setReferrer("RAM");
                this.activity.setSource("Freed");
                this.activity.showResultFragment();
            } else {
                this.memNumText.setText("" + megas);
                this.appsNumText.setText(String.format(getResources().getString(R.string.running_apps_num_format), this.runningApps.size()));
                this.btnBoostTxt.setText(String.format(getResources().getString(R.string.boost_memory_format), megas));
                AppListAdapter adapter = new AppListAdapter(this.context, R.layout.clean_item, this.runningApps);
                this.appsList.setAdapter(adapter);
                this.appsList.setOnItemClickListener(new ToggleItemClickListener(this, adapter));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.btnBoost.setOnClickListener(new BoostClickListener(this));
    }

    /**
     * Counts checked entries only, so unlike the total in onActivityCreated it changes as items
     * are toggled. It throws if runningApps was never set.
     */
    public final long getSelectedBytes() {
        long numbers = 0;
        for (AppInfo appInfo : (List<AppInfo>) this.runningApps) {
            if (appInfo.isChecked()) {
                numbers += appInfo.getSize();
            }
        }
        return numbers;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_boost_main, container, false);
        this.memNumText = this.rootView.findViewById(R.id.sumMemNum);
        this.memNoteText = this.rootView.findViewById(R.id.sumMemNumNote);
        this.memUnitText = this.rootView.findViewById(R.id.sumMemNumUnit);
        this.appsNumText = this.rootView.findViewById(R.id.txtAppsNum);
        this.appsList = this.rootView.findViewById(R.id.runningAppsList);
        this.btnBoost = this.rootView.findViewById(R.id.btnBoost);
        this.btnBoostTxt = this.rootView.findViewById(R.id.btnBoostTxt);
        return this.rootView;
    }
}
