/*
 * The server's latest version; UpdateManager compares code with the installed versionCode and
 * shows name, info and url.
 */
package com.sollevik.etdxsp.bean;

/**
 * 服务器上的最新版本
 */
public class Version {
	private int code;
	private String name;
	private String url;
	private String info;

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getInfo() {
		return info;
	}
}
