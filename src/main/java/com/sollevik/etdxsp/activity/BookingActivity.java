package com.sollevik.etdxsp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollevik.etdxsp.R;

/**
 * 预约 (sort 4): 标题 KEY, 省份 city, 病种 diseasetype, 网页 link
 */
public class BookingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("KEY"));
		((WebView) findViewById(R.id.screen_web)).loadUrl("" + getIntent().getStringExtra("link"));
	}
}
