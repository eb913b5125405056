/*
 * Shows an article's title and description from the launching intent's extras in the shared screen
 * layout. The other extras named in the class comment are not read here.
 */
package com.sollevik.etdxsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sollevik.etdxsp.R;

/**
 * 文章详情: id, title, desc, photo, KEY
 */
public class DetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.screen_title)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.screen_text)).setText(intent.getStringExtra("desc"));
	}
}
