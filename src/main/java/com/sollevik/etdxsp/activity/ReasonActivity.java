/*
 * Puts the KEY extra in the heading of the shared screen layout; ReasonActivity1 does the same for
 * the next category.
 */
package com.sollevik.etdxsp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sollevik.etdxsp.R;

/**
 * 分类的文章 (sort 0): 标题 KEY
 */
public class ReasonActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("KEY"));
	}
}
