/*
 * One search keyword from the answer's selkeyword list; Gson sets title by field name.
 */
package com.sollevik.etdxsp.bean;

/**
 * 搜索关键词
 */
public class Selkeyword {
	private String title;

	public String getTitle() {
		return title;
	}
}
