/*
 * A FrameLayout subclass with only the inflation constructor; it adds no behavior of its own.
 */
package com.sollevik.etdxsp.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 波纹布局 (首页只留它的类型)
 */
public class RippleLayout extends FrameLayout {

	public RippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
