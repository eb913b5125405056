/*
 * Asks the user to confirm before exiting. The positive button hands the context to
 * AppManager.AppExit, and the negative button only closes the dialog.
 */
package com.sollevik.etdxsp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sollevik.etdxsp.R;
import com.sollevik.etdxsp.app.AppManager;
import com.sollevik.etdxsp.application.MyApplication;

/**
 * 退出对话框
 */
public class UtanAlertDialog {

	public static void showExitDialog(final Context context, MyApplication appContext) {
		new AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage("确定退出应用吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppManager.getAppManager().AppExit(context);
					}
				}).setNegativeButton("取消", null).show();
	}
}
