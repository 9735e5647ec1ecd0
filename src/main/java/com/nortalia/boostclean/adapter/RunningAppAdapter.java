/*
 * Shows each IconItem as just its icon in one cell of the layout passed to the constructor;
 * getView reuses a recycled cell or inflates a new one, then always resets the icon so a reused
 * cell shows the right app.
 */
package com.nortalia.boostclean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.model.IconItem;

import java.util.List;

/**
 * One icon per running app.
 */
public class RunningAppAdapter extends ArrayAdapter<IconItem> {

    private int resource;

    public RunningAppAdapter(Context context, int resource, List<IconItem> apps) {
        super(context, resource, apps);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false so the parent adds the returned cell itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((ImageView) view.findViewById(R.id.appIcon)).setImageDrawable(getItem(position).getIcon());
        return view;
    }
}
