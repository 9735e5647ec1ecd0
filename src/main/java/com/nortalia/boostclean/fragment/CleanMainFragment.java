/*
 * Shows junk entries from CleanActivity with a displayed total, lets the user toggle them, and
 * wires the clean button. The displayed total adds the real summed size in MB to a random residual
 * figure held in randomSizeMb. A real total of 5 MB or less skips the list and sends the activity
 * to its result screen. onCreateView must run before onActivityCreated, which fills the views it
 * finds, and the click listeners read the package-private fields and the static getSelectedBytes.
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
import com.nortalia.boostclean.activity.CleanActivity;
import com.nortalia.boostclean.adapter.AppListAdapter;
import com.nortalia.boostclean.model.AppInfo;
import com.nortalia.boostclean.utils.FontHelper;
import com.nortalia.boostclean.utils.FontType;

import java.util.List;

public final class CleanMainFragment extends Fragment {
    /**
     * Both bounds are inclusive: Math.random() in [0, 1) times 80, plus 68, cut to an int gives 68
     * through 147.
     */
    private static int minJunkMb = 68;
    private static int maxJunkMb = 147;
    CleanActivity activity;
    /**
     * Raw list of AppInfo, summed in full for the display and by checked entries in
     * getSelectedBytes.
     */
    List junkItems;
    TextView cleanButtonText;
    TextView cacheJunkSizeText;
    private Context context;
    private View rootView;
    private TextView residualSizeText;
    private TextView memNumText;
    private TextView memNoteText;
    private TextView memUnitText;
    private LinearLayout cleanButton;
    private ListView appsList;
    /**
     * Stays 0 when the real total is 5 MB or less; otherwise it is set once per onActivityCreated
     * call.
     */
    int randomSizeMb = 0;

    /**
     * Static and takes the fragment as an argument. It sums only checked entries, so it can be
     * lower than the total shown, and it throws if junkItems was never set.
     */
    static long getSelectedBytes(CleanMainFragment fragment) {
        long numbers = 0;
        for (AppInfo appInfo : (List<AppInfo>) fragment.junkItems) {
            if (appInfo.isChecked()) {
                numbers += appInfo.getSize();
            }
        }
        return numbers;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        this.activity = (CleanActivity) getActivity();
        FontHelper.applyFont(this.context, new TextView[]{this.memNumText, this.memNoteText, this.memUnitText}, FontType.CM_FONT);
        try {
            this.junkItems = this.activity.getJunkList();
            long count = 0;
            for (AppInfo app : (List<AppInfo>) this.junkItems) {
                count += app.getSize();
            }
            // 10,485,760 bytes gives 10, so the list shows, while anything under 6,291,456 bytes
            // gives at most 5 and goes to the result screen.
            int junkSizeMb = (int) ((count / 1024) / 1024);
            if (junkSizeMb <= 5) {
                this.activity.setReferrer("Junk");
                this.activity.setSource("Cleaned");
                this.activity.showResultFragment();
            } else {
                // Residual files size is a random value between minJunkMb and maxJunkMb
                this.randomSizeMb = (int) (minJunkMb + Math.random() * (maxJunkMb - minJunkMb + 1));
                this.residualSizeText.setText(String.format("%d MB", this.randomSizeMb));
                this.cacheJunkSizeText.setText(String.format("%d MB", junkSizeMb));
                // With randomSizeMb 100 and junkSizeMb 20, the big number and the button both read
                // 120.
                this.memNumText.setText("" + (this.randomSizeMb + junkSizeMb));
                this.cleanButtonText.setText(String.format(getResources().getString(R.string.clean_junk_format), this.randomSizeMb + junkSizeMb));
                AppListAdapter adapter = new AppListAdapter(this.context, R.layout.clean_item, this.junkItems);
                this.appsList.setAdapter(adapter);
                this.appsList.setOnItemClickListener(new AppItemClickListener(this, adapter));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.cleanButton.setOnClickListener(new CleanClickListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_clean_main, container, false);
        this.memNumText = this.rootView.findViewById(R.id.sumMemNum);
        this.memNoteText = this.rootView.findViewById(R.id.sumMemNumNote);
        this.memUnitText = this.rootView.findViewById(R.id.sumMemNumUnit);
        this.residualSizeText = this.rootView.findViewById(R.id.txtResidualFilesSize);
        this.cacheJunkSizeText = this.rootView.findViewById(R.id.txtCacheJunkSize);
        this.appsList = this.rootView.findViewById(R.id.runningAppsList);
        this.cleanButton = this.rootView.findViewById(R.id.btnClean);
        this.cleanButtonText = this.rootView.findViewById(R.id.btnCleanTxt);
        return this.rootView;
    }
}
