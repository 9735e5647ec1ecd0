/*
 * Wraps one horizontal LinearLayout in a scroll view and fills it with every view an adapter
 * produces, so all items are built at once and none are recycled.
 */
package com.nortalia.boostclean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows an adapter's item views in one scrollable row.
 */
public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout row;

    public HorizontalListView(Context context) {
        super(context);
        initView();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void bindAdapter(ListAdapter adapter) {
        // Clearing first lets the view be bound again without doubling items; the null convertView
        // makes the adapter build each view fresh.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
