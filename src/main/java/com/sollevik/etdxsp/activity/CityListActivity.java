/*
 * Fills a plain ListView, built in code, from the provinces string array and closes on the first
 * tap. The caller must look for result code 2, not RESULT_OK.
 */
package com.sollevik.etdxsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.etdxsp.R;

/**
 * 选择省份: 结果码 2, "city" 为所选省份
 */
public class CityListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] provinces = getResources().getStringArray(R.array.provinces);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, provinces));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes provinces directly because the adapter wraps that same
				// array without filtering or sorting.
				setResult(2, new Intent().putExtra("city", provinces[position]));
				finish();
			}
		});
		setContentView(list);
	}
}
