/*
 * One notice from the server's answer, filled by Gson through ResultValue's notice list and read
 * only through getters.
 */
package com.sollevik.etdxsp.bean;

/**
 * 首页公告: type "1" 横向滚动, 其他竖向滚动
 */
public class Notice {
	private String title;
	private String info;
	private String address;
	private String type;

	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}

	public String getAddress() {
		return address;
	}

	public String getType() {
		return type;
	}
}
