/*
 * A LinearLayout whose direct children act as mutually exclusive menu items: a click selects that
 * child, clears the others, and then passes the view to an optional listener. The first child
 * starts selected once inflation ends.
 */
package com.sollevik.etdxsp.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部菜单: 点中的一项被选中并交给 MetaballMenuClickListener
 */
public class MetaballMenu extends LinearLayout implements View.OnClickListener {
	private MetaballMenuClickListener listener;

	public interface MetaballMenuClickListener {
		void onClick(View view);
	}

	public MetaballMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This runs after the XML children exist, so every child gets this click handler. The
		// layout needs at least one child for getChildAt(0) to return a view.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
		getChildAt(0).setSelected(true);
	}

	public void setMenuClickListener(MetaballMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < getChildCount(); i++) {
			// The selection is reset on every click, so only the clicked child stays selected.
			getChildAt(i).setSelected(getChildAt(i) == view);
		}
		// The listener is optional and runs after the selection has changed.
		if (listener != null) {
			listener.onClick(view);
		}
	}
}
