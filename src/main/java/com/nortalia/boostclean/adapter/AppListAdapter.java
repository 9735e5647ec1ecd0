/*
 * Binds each AppInfo in the list to one row of the layout given to the constructor, reusing a
 * recycled row when the list passes one in. Every row field is set on each call, so a reused row
 * never keeps a value from the app it showed before.
 */
package com.nortalia.boostclean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.model.AppInfo;

import java.util.List;

/**
 * One row per app: icon, label, size in MB and checked state.
 */
public class AppListAdapter extends ArrayAdapter<AppInfo> {

    /**
     * Row layout id, kept so getView can inflate new rows itself.
     */
    private int resource;

    public AppListAdapter(Context context, int resource, List<AppInfo> apps) {
        super(context, resource, apps);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it; the list view adds the returned row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // Size is held in bytes and truncated to whole MB: 3,500,000 / 1024 = 3417, then / 1024 =
        // 3, shown as "3 MB".
        AppInfo app = getItem(position);
        ((ImageView) view.findViewById(R.id.appIcon)).setImageDrawable(app.getIcon());
        ((TextView) view.findViewById(R.id.title)).setText(app.getLabel());
        ((TextView) view.findViewById(R.id.desc)).setText(String.format("%d MB", (int) (app.getSize() / 1024 / 1024)));
        ((CheckBox) view.findViewById(R.id.check)).setChecked(app.isChecked());
        return view;
    }
}
