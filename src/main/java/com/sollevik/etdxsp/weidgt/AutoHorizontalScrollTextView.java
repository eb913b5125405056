/*
 * A single-line TextView that scrolls its text as a marquee for as long as it is shown.
 */
package com.sollevik.etdxsp.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 横向滚动的公告 (跑马灯)
 */
public class AutoHorizontalScrollTextView extends TextView {

	public AutoHorizontalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee forever.
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// A marquee only runs on a focused view, so reporting focus at all times keeps it running
		// without taking real focus.
		return true;
	}
}
