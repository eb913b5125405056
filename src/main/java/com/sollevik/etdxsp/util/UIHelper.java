/*
 * Builds the login-choice dialog and publishes its inflated view in a static field, so callers can
 * find its buttons after showing it; each call replaces that field.
 */
package com.sollevik.etdxsp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.sollevik.etdxsp.R;

/**
 * 对话框
 */
public class UIHelper {
	/** 最近一个 myBuilder 的视图: 登录, 随便看看, 关闭 */
	public static View CustomView;

	public static AlertDialog.Builder myBuilder(Context context) {
		CustomView = View.inflate(context, R.layout.dialog_login_choice, null);
		return new AlertDialog.Builder(context).setView(CustomView);
	}
}
