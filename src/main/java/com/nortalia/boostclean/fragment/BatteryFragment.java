/*
 * Shows the battery screen: onCreateView inflates the layout and caches its views, then
 * onActivityCreated reads the result list from the hosting BatteryActivity. An empty list sends
 * the activity straight to its result fragment. Otherwise the percent is animated from 0, the
 * time-left text is set, app icons are laid out five per row in a table, and the app count is
 * shown. The save button is wired in both cases.
 */
package com.nortalia.boostclean.fragment;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BatteryActivity;
import com.nortalia.boostclean.model.IconItem;
import com.nortalia.boostclean.utils.FontHelper;
import com.nortalia.boostclean.utils.FontType;
import com.nortalia.boostclean.utils.Utils;

import java.util.List;

public final class BatteryFragment extends Fragment {

	/**
	 * Package-visible; PercentUpdateListener and OptimizeClickListener receive this fragment and
	 * can reach these fields.
	 */
	TextView percentText;
	CircleProgressBar progressBar;
	Context context;
	BatteryActivity activity;
	private View rootView;
	private TextView timeLeftText;
	private TextView appsCountText;
	private TableLayout appsTable;
	private LinearLayout saveButton;

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		context = getActivity();
		// The cast expects a BatteryActivity host; any other host throws ClassCastException here,
		// before the try block.
		activity = (BatteryActivity) getActivity();

		FontHelper.applyFont(context, new TextView[] { percentText }, FontType.CM_FONT);

		// Any exception while building the screen is printed and swallowed, so a partly filled
		// screen can remain and the save button is still wired below.
		try {
			List<IconItem> result = activity.getResultList();
			if (result.size() == 0) {
				activity.setReferrer("Battery");
				activity.setSource("Saved");
				activity.showResultFragment();
			}
			else {
				appsTable.setStretchAllColumns(true);

				// add percent text animation
				ValueAnimator animator = ValueAnimator.ofInt(0, activity.getBatteryPercent());
				animator.addUpdateListener(new PercentUpdateListener(this));
				animator.setDuration(1000);
				animator.start();

				timeLeftText.setText(activity.getResultText());

				// table layout apps preparing
				int iconWidth = (int) (Utils.getScreenWidth(context) / 5.0f);
				// Each icon is a square one fifth of Utils.getScreenWidth(context), e.g. 1080 gives 216 by 216.
				TableRow.LayoutParams iconParams = new TableRow.LayoutParams();
				iconParams.width = iconWidth;
				iconParams.height = iconWidth;

				// Ceiling division: 12 apps give 12 / 5 = 2, and 2 * 5 < 12 bumps it to 3 rows,
				// the last holding 2 icons.
				int rowCount = result.size() / 5;
				if (rowCount * 5 < result.size()) {
					rowCount++;
				}

				for (int r = 0; r < rowCount; r++) {
					TableRow row = new TableRow(context);
					for (int i = 0; i < 5; i++) {
						int index = r * 5 + i;
						// Skips the empty cells of the last row rather than adding blank views.
						if (index < result.size()) {
							View item = LayoutInflater.from(context).inflate(R.layout.tb_app_item, null);
							ImageView appIcon = (ImageView) item.findViewById(R.id.appIcon);
							appIcon.setImageDrawable(result.get(index).getIcon());
							row.addView(item, iconParams);
						}
					}
					TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, iconWidth);
					appsTable.addView(row, rowParams);
				}

				appsCountText.setText(String.format(getResources().getString(R.string.num_apps_format), result.size()));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		saveButton.setOnClickListener(new OptimizeClickListener(this));
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_battery_main, container, false);
		progressBar = (CircleProgressBar) rootView.findViewById(R.id.circleProgressBar);
		percentText = (TextView) rootView.findViewById(R.id.txtPercent);
		timeLeftText = (TextView) rootView.findViewById(R.id.txtTimeLeftNote);
		appsCountText = (TextView) rootView.findViewById(R.id.txtAppsNum);
		appsTable = (TableLayout) rootView.findViewById(R.id.tbApps);
		saveButton = (LinearLayout) rootView.findViewById(R.id.btnSave);
		return rootView;
	}

}
