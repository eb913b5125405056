package com.sollevik.etdxsp.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 竖向滚动的公告: next() 后 setText 的文字从下方滚入
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	private final Animation in = slide(1, 0), out = slide(0, -1);

	public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactory(this);
	}

	private static Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(300);
		return animation;
	}

	@Override
	public View makeView() {
		TextView text = new TextView(getContext());
		text.setSingleLine(true);
		text.setEllipsize(TextUtils.TruncateAt.END);
		return text;
	}

	public void next() {
		setInAnimation(in);
		setOutAnimation(out);
	}
}
