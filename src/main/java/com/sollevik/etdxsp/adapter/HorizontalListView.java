/*
 * A horizontally scrolling row that builds every adapter item at once into a single LinearLayout
 * child, with no view recycling.
 */
package com.sollevik.etdxsp.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表: 适配器的每一项排成一行
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	/**
	 * Clears the row first, so each call replaces the items. Later data changes appear only after
	 * another call.
	 */
	public void setAdapter(ListAdapter adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}
}
