/*
 * Toggles the checked flag of the tapped app in the clean list and refreshes the adapter. It then
 * recomputes the selected size through CleanMainFragment.getSelectedBytes and writes it into the
 * owner fragment's junk size text and clean button label.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.adapter.AppListAdapter;
import com.nortalia.boostclean.model.AppInfo;

final class AppItemClickListener implements AdapterView.OnItemClickListener {

	private CleanMainFragment owner;
	private AppListAdapter appAdapter;

	AppItemClickListener (CleanMainFragment fragment, AppListAdapter adapter) {
		owner = fragment;
		appAdapter = adapter;
	}

	@Override
	public final void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		AppInfo app = appAdapter.getItem(position);
		if (app.isChecked()) {
			app.setChecked(false);
		}
		else {
			app.setChecked(true);
		}
		appAdapter.notifyDataSetChanged();

		// update junk file size
		int appSize = (int) (CleanMainFragment.getSelectedBytes(owner) / 1024 / 1024);
		owner.cacheJunkSizeText.setText(String.format("%d MB", appSize));

		// update clean button
		owner.cleanButtonText.setText(
				String.format(owner.getResources().getString(R.string.clean_junk_format), appSize + owner.randomSizeMb));
	}

}
