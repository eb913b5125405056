/*
 * A plain ScrollView subclass with only the XML-inflation constructor, so it is created from
 * layouts.
 */
package com.sollevik.etdxsp.qdyviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的滚动区
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
