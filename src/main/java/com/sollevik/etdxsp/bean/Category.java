/*
 * sort is held as text, so a value such as 4 arrives as the string "4".
 */
package com.sollevik.etdxsp.bean;

/**
 * 分类: sort 决定打开哪个页面
 */
public class Category {
	private String name;
	private String sort;
	private String img;

	public String getName() {
		return name;
	}

	public String getSort() {
		return sort;
	}

	public String getImg() {
		return img;
	}
}
