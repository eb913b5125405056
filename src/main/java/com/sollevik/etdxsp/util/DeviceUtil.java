/*
 * Gathers device details: the IMEI, the Wi-Fi MAC, the Wi-Fi gateway address, a per-install id and
 * a User-Agent string. getInstance keeps one instance bound to the application context for the
 * Wi-Fi and package lookups. getImei is static and uses the caller's context. The hardware lookups
 * catch any exception and return "" instead of throwing.
 */
package com.sollevik.etdxsp.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sollevik.etdxsp.application.MyApplication;

import java.util.UUID;

/**
 * 设备信息, 随设备报告发给服务器
 */
public class DeviceUtil {
	private static DeviceUtil instance;
	private final Context context;

	private DeviceUtil(Context context) {
		this.context = context;
	}

	public static synchronized DeviceUtil getInstance(Context context) {
		// The stored context is always an application context, so a new instance is made only when
		// the caller's application context is a different object.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DeviceUtil(context.getApplicationContext());
		}
		return instance;
	}

	public static String getImei(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	private WifiManager wifi() {
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public String getMacAddress() {
		try {
			WifiInfo info = wifi().getConnectionInfo();
			return info == null ? "" : info.getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	/** 网关地址 (wifi 的 DHCP 信息) */
	public String addHttpHeader() {
		try {
			int ip = wifi().getDhcpInfo().gateway;
			// The DHCP int holds the address lowest byte first, so gateway 0x0101A8C0 gives
			// 192.168.1.1. Each & 0xff also drops the sign bits that >> copies in when the top
			// byte is 128 or more.
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		} catch (Exception e) {
			return "";
		}
	}

	/** 本次安装的 id, 第一次取时生成 */
	public String getAppId() {
		MyApplication app = MyApplication.getInstance();
		String id = app.getProperty("appid");
		// A blank value counts as missing. The id is generated once and stored under appid, so
		// later calls and restarts return the same id.
		if (StringUtil.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			app.setProperty("appid", id);
		}
		return id;
	}

	public String getUserAgentForRequest() {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		// If the version name can't be read it stays "", and the agent then starts with "etdxsp/
		// (Android ".
		return "etdxsp/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}
}
