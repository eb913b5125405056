/*
 * Video page: heading from the KEY extra in the shared screen layout; the video id named in the
 * class comment is not read here.
 */
package com.sollevik.etdxsp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sollevik.etdxsp.R;

/**
 * 视频: 分类 KEY, 视频 id
 */
public class VedioActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("KEY"));
	}
}
