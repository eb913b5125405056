// Stand-in (stubs/) for the QQ sign-in SDK, which is not served: a plain sign-in that completes at once
// and that logout forgets. No QQ account is asked.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private final String appId;
	private JSONObject session;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/**
	 * Unlike the real SDK's answer, this one has no openid or access_token.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		session = new JSONObject();
		try {
			session.put("appid", appId).put("scope", scope);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
			return -1;
		}
		listener.onComplete(session);
		return 0;
	}

	public void logout(Context context) {
		session = null;
	}
}
