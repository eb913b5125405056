/*
 * Expert page: the shared screen layout, whose heading is the KEY extra from the launching intent;
 * no other view is set here.
 */
package com.sollevik.etdxsp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sollevik.etdxsp.R;

/**
 * 专家 (sort 2): 标题 KEY
 */
public class ProfessorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("KEY"));
	}
}
