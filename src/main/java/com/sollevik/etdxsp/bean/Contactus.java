/*
 * Contact data held as two strings, with getters and no setters.
 */
package com.sollevik.etdxsp.bean;

/**
 * 联系我们: 电话和网址
 */
public class Contactus {
	private String phone;
	private String about;

	public String getPhone() {
		return phone;
	}

	public String getAbout() {
		return about;
	}
}
