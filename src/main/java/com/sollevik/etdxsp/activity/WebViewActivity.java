/*
 * Loads the link extra into the page's WebView under a KEY heading. Prefixing "" means a missing
 * link reaches loadUrl as the text "null", never as null.
 */
package com.sollevik.etdxsp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollevik.etdxsp.R;

/**
 * 网页: 标题 KEY, 地址 link
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("KEY"));
		((WebView) findViewById(R.id.screen_web)).loadUrl("" + getIntent().getStringExtra("link"));
	}
}
