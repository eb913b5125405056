/*
 * A single-line TextView that plays a slide-in animation on request; it trims overflowing text
 * with an end ellipsis.
 */
package com.sollevik.etdxsp.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 竖向滚动的公告: next() 后 setText 的文字从下方滚入
 */
public class AutoVerticalScrollTextView extends TextView {

	public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	public void next() {
		// The Y values are fractions of the view's own height. The view starts one full height
		// below its place (1) and ends there (0), and X stays at 0. The call only animates, so the
		// caller must set the new text.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		// 300 ms per slide.
		in.setDuration(300);
		startAnimation(in);
	}
}
