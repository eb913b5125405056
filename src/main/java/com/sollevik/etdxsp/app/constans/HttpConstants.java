/*
 * Server addresses and request parameter builders. Each address is the server_address string
 * resource with a path appended, read once when the class loads. MyApplication.onCreate must
 * therefore have run first; before then getContext returns null and class loading fails. Each
 * builder returns a new RequestParams with one entry per argument.
 */
package com.sollevik.etdxsp.app.constans;

import com.sollevik.etdxsp.R;
import com.sollevik.etdxsp.application.MyApplication;
import com.loopj.android.http.RequestParams;

/**
 * 服务器地址 (字符串资源 server_address) 和请求参数
 */
public class HttpConstants {
	/**
	 * Plain concatenation adds no separator, so the resource must end with one. With a base ending
	 * in a slash, login becomes that base followed directly by login.
	 */
	public static final String HOST = MyApplication.getContext().getString(R.string.server_address);
	public static final String notice = HOST + "notice";
	public static final String selkeyword = HOST + "selkeyword";
	public static final String contactus = HOST + "contactus";
	public static final String category = HOST + "category";
	public static final String categoryvedio = HOST + "categoryvedio";
	public static final String articlec = HOST + "articlec";
	public static final String selswt = HOST + "selswt";
	public static final String onecaseswt = HOST + "onecaseswt";
	public static final String Add_ClientS = HOST + "addclient";
	public static final String rename = HOST + "rename";
	public static final String ChangePassword = HOST + "changepassword";
	public static final String login = HOST + "login";
	public static final String update = HOST + "update";

	public static RequestParams indexpic(String title) {
		RequestParams params = new RequestParams();
		params.put("title", title);
		return params;
	}

	/**
	 * Builds on the one-argument form, so the result holds both title and province.
	 */
	public static RequestParams indexpic(String title, String province) {
		RequestParams params = indexpic(title);
		params.put("province", province);
		return params;
	}

	public static RequestParams sortsel(String category, String state, String page) {
		RequestParams params = new RequestParams();
		params.put("category", category);
		params.put("state", state);
		params.put("page", page);
		return params;
	}

	/**
	 * Fifteen string fields of device and location data, each put under a key spelt exactly as its
	 * parameter, ID and useraget included.
	 */
	public static RequestParams Add_ClientS(String tpphone, String imeil, String address, String province, String city,
			String longitude, String altitude, String channel, String description, String resolutionX,
			String resolutionY, String wifiaddress, String gatewayaddress, String ID, String useraget) {
		RequestParams params = new RequestParams();
		params.put("tpphone", tpphone);
		params.put("imeil", imeil);
		params.put("address", address);
		params.put("province", province);
		params.put("city", city);
		params.put("longitude", longitude);
		params.put("altitude", altitude);
		params.put("channel", channel);
		params.put("description", description);
		params.put("resolutionX", resolutionX);
		params.put("resolutionY", resolutionY);
		params.put("wifiaddress", wifiaddress);
		params.put("gatewayaddress", gatewayaddress);
		params.put("ID", ID);
		params.put("useraget", useraget);
		return params;
	}

	public static RequestParams ChangeNickname(String telphone, String username) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("username", username);
		return params;
	}

	/**
	 * Argument order is old password, phone, then new password; swapping two of these strings
	 * would still compile.
	 */
	public static RequestParams ChangePassword(String oldpwd, String telphone, String newpwd) {
		RequestParams params = new RequestParams();
		params.put("oldpwd", oldpwd);
		params.put("telphone", telphone);
		params.put("newpwd", newpwd);
		return params;
	}

	/**
	 * The keys telphone and pwd are what LoginActivity posts to the login address.
	 */
	public static RequestParams login(String telphone, String pwd) {
		RequestParams params = new RequestParams();
		params.put("telphone", telphone);
		params.put("pwd", pwd);
		return params;
	}
}
