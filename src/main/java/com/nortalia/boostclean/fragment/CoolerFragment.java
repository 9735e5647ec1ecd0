/*
 * Shows the CPU cooler screen for the hosting CoolerActivity. After onCreateView caches the views,
 * onActivityCreated fetches the running apps; an empty list jumps to the result fragment.
 * Otherwise the temperature is shown in the chosen unit and colored against a threshold, and the
 * apps fill a horizontal list with their count. The cool-down button is wired whatever the list
 * held.
 */
package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.CoolerActivity;
import com.nortalia.boostclean.adapter.RunningAppAdapter;
import com.nortalia.boostclean.utils.FontHelper;
import com.nortalia.boostclean.utils.FontType;
import com.nortalia.boostclean.utils.Utils;
import com.nortalia.boostclean.view.HorizontalListView;

import java.util.List;

public final class CoolerFragment extends Fragment {

	/**
	 * Compared with the value from activity.getTemperature() before any unit conversion, so 51 is
	 * high and 50 is fine in either display unit.
	 */
	private static int temperatureThreshold = 50;
	private TextView tempText;
	private TextView tempUnitText;
	private TextView tempNoteText;
	private TextView appsCountText;
	private HorizontalListView runningAppsList;
	private LinearLayout coolDownButton;
	private View rootView;

	/**
	 * Package-visible for CoolDownClickListener and CoolDownRunnable.
	 */
	Context context;
	CoolerActivity activity;

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		context = getActivity();
		activity = (CoolerActivity) getActivity();

		FontHelper.applyFont(context, new TextView[] { tempText, tempUnitText }, FontType.CM_FONT);

		try {
			// Raw List, passed on unchanged to RunningAppAdapter.
			List appList = activity.getCoolerApps();
			if (appList.size() == 0) {
				activity.setReferrer("CPU");
				activity.setSource("Optimized");
				activity.showResultFragment();
			}
			else {
				// update temperature
				int temperature = activity.getTemperature();
				// Type 2 shows Fahrenheit by F = C * 1.8 + 32, truncated by the int cast, e.g. 41
				// gives 105.8 then 105; the unit text becomes a bare degree sign.
				if (Utils.getTempType() == 2) {
					tempText.setText("" + (int) (temperature * 1.8 + 32.0));
					tempUnitText.setText("\u00B0");
				}
				else {
					tempText.setText(temperature + "");
				}
				if (temperature > temperatureThreshold) {
					tempText.setTextColor(getResources().getColor(R.color.colorYellow));
					tempUnitText.setTextColor(getResources().getColor(R.color.colorYellow));
					tempNoteText.setText(getResources().getString(R.string.high_temp_note));
				}
				else {
					tempText.setTextColor(getResources().getColor(R.color.colorGreen));
					tempUnitText.setTextColor(getResources().getColor(R.color.colorGreen));
					tempNoteText.setText(getResources().getString(R.string.fine_temp_note));
				}

				// set app list
				runningAppsList.bindAdapter(new RunningAppAdapter(context, R.layout.running_app_item, appList));

				// update apps count
				appsCountText.setText(String.format(getResources().getString(R.string.num_apps_format), appList.size()));
			}
		}
		catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		coolDownButton.setOnClickListener(new CoolDownClickListener(this));
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_cooler_main, container, false);

		tempText = (TextView) rootView.findViewById(R.id.txtTemp);
		tempUnitText = (TextView) rootView.findViewById(R.id.txtTempUnit);
		tempNoteText = (TextView) rootView.findViewById(R.id.txtTempNote);
		appsCountText = (TextView) rootView.findViewById(R.id.txtAppsNum);
		runningAppsList = (HorizontalListView) rootView.findViewById(R.id.runningApps);
		coolDownButton = (LinearLayout) rootView.findViewById(R.id.btnCoolDown);
		return rootView;
	}
}
