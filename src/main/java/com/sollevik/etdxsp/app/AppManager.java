/*
 * Process-wide list of live pages, filled and emptied by BaseActivity's onCreate and onDestroy.
 * AppExit finishes all of them and then kills the process.
 */
package com.sollevik.etdxsp.app;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 应用的页面栈, 退出应用
 */
public class AppManager {
	private static final AppManager instance = new AppManager();
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void AppExit(Context context) {
		// Iterates over a copy, so the list can change during the loop without disturbing it.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
		// Analytics is told first, because nothing runs after killProcess.
		MobclickAgent.onKillProcess(context);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
