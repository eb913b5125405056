/*
 * Reads the UMENG_CHANNEL string from the manifest meta-data. Any failure, including an app with
 * no meta-data bundle at all, yields "".
 */
package com.sollevik.etdxsp.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 渠道: 清单的 meta-data UMENG_CHANNEL
 */
public class ChannelUtil {

	public static String getChannel(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			return "";
		}
	}
}
