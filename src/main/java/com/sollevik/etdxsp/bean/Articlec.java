/*
 * Recommended-hospital item: title, image address and link are read by the horizontal adapter; id
 * has no getter.
 */
package com.sollevik.etdxsp.bean;

/**
 * 推荐医院
 */
public class Articlec {
	private String id;
	private String title;
	private String img;
	private String link;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getLink() {
		return link;
	}
}
