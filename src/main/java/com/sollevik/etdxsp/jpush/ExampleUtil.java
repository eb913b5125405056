/*
 * Static helpers for the push setup: a blank-string check delegated to StringUtil, a regex check
 * for tags and aliases, and a connectivity check.
 */
package com.sollevik.etdxsp.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevik.etdxsp.util.StringUtil;

/**
 * 推送的标签, 别名和网络
 */
public class ExampleUtil {

	public static boolean isEmpty(String s) {
		return StringUtil.isEmpty(s);
	}

	/** 标签和别名: 字母, 数字, 下划线和汉字 */
	public static boolean isValidTagAndAlias(String s) {
		// Needs at least one character. \w covers ASCII letters, digits and underscore, and the
		// range adds CJK ideographs; a null s throws.
		return s.matches("[\\w\u4e00-\u9fa5]+");
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null with no network, which counts as not connected.
		return info != null && info.isConnected();
	}
}
