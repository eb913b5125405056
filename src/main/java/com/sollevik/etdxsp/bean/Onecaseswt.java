/*
 * A one-field entry of ResultValue's onecaseswt list; Gson sets link by field name.
 */
package com.sollevik.etdxsp.bean;

/**
 * 省份的咨询地址
 */
public class Onecaseswt {
	private String link;

	public String getLink() {
		return link;
	}
}
