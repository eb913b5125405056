/*
 * Base for the app's pages. Each one is added to the shared AppManager stack while it is alive and
 * gets common image display options. At creation it asks for whichever of three location and phone
 * permissions it lacks.
 */
package com.sollevik.etdxsp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.sollevik.etdxsp.R;
import com.sollevik.etdxsp.app.AppManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 页面基类: 图片选项, 运行时权限 (请求码 0)
 */
public class BaseActivity extends Activity {
	private static final String[] PERMISSIONS = { Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE };
	protected DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// A placeholder shows while loading, and one no-picture image serves for both an empty
		// address and a failed load. Images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.normal_loading_jkzx)
				.showImageForEmptyUri(R.drawable.sale_nopic).showImageOnFail(R.drawable.sale_nopic)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Only the missing permissions are requested, all in one call with request code 0. If all
		// three are already granted, no dialog appears.
		if (Build.VERSION.SDK_INT > 23) {
			ArrayList<String> missing = new ArrayList<String>();
			for (String permission : PERMISSIONS) {
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					missing.add(permission);
				}
			}
			if (!missing.isEmpty()) {
				requestPermissions(missing.toArray(new String[missing.size()]), 0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the add in onCreate, so the stack holds only pages that have not been
		// destroyed.
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * True only when at least one result came back and every result is granted. An empty array, as
	 * from an interrupted request, gives false.
	 */
	public boolean verifyPermissions(int[] grantResults) {
		if (grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
