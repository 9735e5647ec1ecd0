/*
 * Toggles the checked flag of the tapped app, redraws the list, and refreshes the boost button
 * text with the checked total in MB from getSelectedBytes.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.adapter.AppListAdapter;
import com.nortalia.boostclean.model.AppInfo;

final class ToggleItemClickListener implements AdapterView.OnItemClickListener {
    private BoostMainFragment fragment;
    private AppListAdapter adapter;

    ToggleItemClickListener(BoostMainFragment fragment, AppListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo app = this.adapter.getItem(position);
        if (app.isChecked()) {
            app.setChecked(false);
        } else {
            app.setChecked(true);
        }
        this.adapter.notifyDataSetChanged();
        // If the checked apps total 10,485,760 bytes the label shows 10, and unchecking one of
        // 3,145,728 bytes drops it to 7.
        this.fragment.btnBoostTxt.setText(String.format(this.fragment.getResources().getString(R.string.boost_memory_format), (int) ((this.fragment.getSelectedBytes() / 1024) / 1024)));
    }
}
