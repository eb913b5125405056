/*
 * Search page: the shared screen layout with a fixed search heading and no other content set here.
 */
package com.sollevik.etdxsp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sollevik.etdxsp.R;

/**
 * 搜索
 */
public class SearchThing extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		((TextView) findViewById(R.id.screen_title)).setText("搜索");
	}
}
