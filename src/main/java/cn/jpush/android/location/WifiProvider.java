package cn.jpush.android.location;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The wifi as WifiLocator reads it: the WifiManager and the access points of its last scan.
final class WifiProvider {
	private final WifiManager wifiManager;

	WifiProvider(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	final WifiManager getWifiManager() {
		return wifiManager;
	}

	final boolean isWifiAvailable() {
		// False without a WifiManager or while wifi is switched off.
		return wifiManager != null && wifiManager.isWifiEnabled();
	}

	// The access points of the last scan as {"bssid", "ssid", "level"}, or null when there is no scan.
	final JSONArray getWifiList() {
		// The last scan the system kept. This call doesn't start a new scan.
		List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
		if (results == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		try {
			for (ScanResult result : results) {
				// level is the signal strength in dBm, as ScanResult gives it.
				list.put(new JSONObject().put("bssid", result.BSSID).put("ssid", result.SSID).put("level", result.level));
			}
		} catch (JSONException e) {
			// One failure drops the whole list.
			return null;
		}
		return list;
	}
}
