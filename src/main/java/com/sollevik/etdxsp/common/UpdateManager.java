/*
 * Asks the server for its newest build and offers it for download. checkAppUpdate sends one GET
 * through android-async-http. The handler validates the body as JSON and parses it into
 * ResponseData. It then does one of three things: it shows the server's message, opens a download
 * dialog when the server's version code is higher than the installed one, or reports that the app
 * is current. Toasts appear only when isShowMsg is true, so a quiet check still opens the dialog
 * when a newer version exists.
 */
package com.sollevik.etdxsp.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.sollevik.etdxsp.app.constans.HttpConstants;
import com.sollevik.etdxsp.bean.ResponseData;
import com.sollevik.etdxsp.bean.Version;
import com.sollevik.etdxsp.util.GsonUtil;
import com.sollevik.etdxsp.util.JsonValidator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 检查更新: 服务器的最新版本比本应用新时提示下载
 */
public class UpdateManager {
	/**
	 * An eagerly built single instance; it keeps no per-call state, because each call's context
	 * and flag live in its own handler.
	 */
	private static final UpdateManager updateManager = new UpdateManager();

	public static UpdateManager getUpdateManager() {
		return updateManager;
	}

	/** isShowMsg: 从个人中心点的, 已是最新也提示 */
	public void checkAppUpdate(final Context context, final boolean isShowMsg) {
		new AsyncHttpClient().get(HttpConstants.update, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String str = new String(bytes);
				// Validating before Gson turns a non-JSON body into a toast instead of a parse
				// exception inside the callback.
				if (!new JsonValidator().validate(str)) {
					show("服务器json格式错误,正在抢修");
					return;
				}
				ResponseData data = GsonUtil.fromJson(str, ResponseData.class);
				// An answer with "resultvalue":{} yields a ResultValue whose version is null, and
				// a missing resultvalue yields null; both cases end as a null version.
				Version version = data.getResultvalue() == null ? null : data.getResultvalue().getVersion();
				// The result code is checked first, so a non-200 answer shows resultmsg even if it
				// carries a version. For example, with installed versionCode 5, server code 6
				// opens the dialog and server code 5 reports up to date.
				if (!"200".equals(data.getResultcode())) {
					show(data.getResultmsg());
				} else if (version != null && version.getCode() > getVersionCode(context)) {
					showNoticeDialog(context, version);
				} else {
					show("已经是最新版本");
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				show("获取数据失败");
			}

			private void show(String msg) {
				if (isShowMsg) {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Returns 0 when the package can't be found, so any positive server code then counts as newer.
	 */
	private int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private void showNoticeDialog(final Context context, final Version version) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + version.getName()).setMessage(version.getInfo())
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The server's url is opened with ACTION_VIEW, so whichever app handles
						// that link does the download.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
