/*
 * Item that serves both articles and videos, with text fields alongside video and video-image
 * addresses. Every field is a string, amount and num included, and the class offers getters only,
 * no setters.
 */
package com.sollevik.etdxsp.bean;

/**
 * 文章或视频
 */
public class Categorya {
	private String id;
	private String name;
	private String title;
	private String describe;
	private String time;
	private String img;
	private String videourl;
	private String videoimgurl;
	private String amount;
	private String num;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getDescribe() {
		return describe;
	}

	public String getTime() {
		return time;
	}

	public String getImg() {
		return img;
	}

	public String getVideourl() {
		return videourl;
	}

	public String getVideoimgurl() {
		return videoimgurl;
	}

	public String getAmount() {
		return amount;
	}

	public String getNum() {
		return num;
	}
}
