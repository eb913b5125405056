package com.sollevik.etdxsp.activity;

/**
 * 预约 (sort 4): 网页页面, 标题 KEY, 网页 link; 另带省份 city, 病种 diseasetype
 */
public class BookingActivity extends WebViewActivity {
}
