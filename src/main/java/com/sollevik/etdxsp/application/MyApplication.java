/*
 * Application object that other classes reach through the static instance set in onCreate. It
 * keeps string settings, including the saved login, in a private preferences file named config. It
 * sets up the image loader with defaults and finds the device location on request. A location
 * result goes out as a broadcast to this package alone, carrying coordinates and, when the
 * geocoder answers, address parts.
 */
package com.sollevik.etdxsp.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.sollevik.etdxsp.activity.HomeActivity;
import com.sollevik.etdxsp.bean.User;
import com.sollevik.etdxsp.jpush.ExampleUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 应用: 设置, 登录信息, 网络状态, 定位
 */
public class MyApplication extends Application {
	private static final String TAG = "MyApplication";
	private static MyApplication instance;
	private SharedPreferences config;
	private Geocoder geocoder;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getContext and getInstance work for everything later in startup; before
		// onCreate both return null.
		instance = this;
		config = getSharedPreferences("config", MODE_PRIVATE);
		geocoder = new Geocoder(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static Context getContext() {
		return instance;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public String getProperty(String key) {
		// Null when the key was never stored.
		return config.getString(key, null);
	}

	public void setProperty(String key, String value) {
		// apply writes in the background, so a read right after sees the new value from memory
		// while the file write may still be pending.
		config.edit().putString(key, value).apply();
	}

	public User getLoginInfo() {
		// Always returns a User; before any login, every field is null.
		User user = new User();
		user.setId(getProperty("user.id"));
		user.setTelphone(getProperty("user.telphone"));
		user.setPwd(getProperty("user.pwd"));
		user.setFace(getProperty("user.face"));
		user.setUsername(getProperty("user.username"));
		return user;
	}

	public void saveLoginInfo(User user) {
		setProperty("user.id", user.getId());
		setProperty("user.telphone", user.getTelphone());
		setProperty("user.pwd", user.getPwd());
		setProperty("user.face", user.getFace());
		setProperty("user.username", user.getUsername());
	}

	public boolean isNetworkConnected() {
		return ExampleUtil.isConnected(this);
	}

	/** 启动时检查更新, 设置 "checkup" 为 "false" 时不查 */
	public boolean isCheckUp() {
		// Only the exact text "false" turns the check off. An unset key gives null, so the check
		// stays on.
		return !"false".equals(getProperty("checkup"));
	}

	/** 定位: 位置和地址以 LOCATION_BCR 广播发出 */
	public void requestLocationInfo() {
		final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try {
			// First pass: the first enabled provider, in the order returned, that has a cached fix
			// answers at once, and no listener is registered.
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					sendLocation(last);
					return;
				}
			}
			LocationListener listener = new LocationListener() {
				// One listener serves all providers, so a fix already queued from a second
				// provider could still arrive after removeUpdates; this flag drops it.
				private boolean located;

				@Override
				public void onLocationChanged(Location location) {
					if (!located) {
						located = true;
						manager.removeUpdates(this);
						sendLocation(location);
					}
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {}

				@Override
				public void onProviderEnabled(String provider) {}

				@Override
				public void onProviderDisabled(String provider) {}
			};
			for (String provider : manager.getProviders(true)) {
				// Zero time and zero distance ask for the first fix as soon as it comes, delivered
				// on the main looper. With no enabled provider, nothing is registered and no
				// broadcast is ever sent.
				manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			Log.e(TAG, "no location permission", e);
		}
	}

	private void sendLocation(final Location location) {
		// A separate thread, because the geocoder lookup can block on the network.
		new Thread() {
			public void run() {
				Intent intent = new Intent(HomeActivity.LOCATION_BCR);
				// setPackage keeps the broadcast inside this app.
				intent.setPackage(getPackageName());
				intent.putExtra("longitude", "" + location.getLongitude());
				// altitude: 纬度
				intent.putExtra("altitude", "" + location.getLatitude());
				try {
					List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if (list != null && !list.isEmpty()) {
						Address address = list.get(0);
						intent.putExtra("address", address.getAddressLine(0));
						intent.putExtra("province", address.getAdminArea());
						intent.putExtra("city", address.getLocality());
					}
				} catch (Exception e) {
					Log.e(TAG, "no address", e);
				}
				// Sent even when the lookup fails or finds nothing, in which case it carries
				// coordinates only.
				sendBroadcast(intent);
			}
		}.start();
	}
}
