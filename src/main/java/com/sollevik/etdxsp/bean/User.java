/*
 * A login user that Gson can fill and code can change through setters; HomeActivityTest reads
 * username and pwd back from MyApplication.getLoginInfo after edits.
 */
package com.sollevik.etdxsp.bean;

/**
 * 登录用户
 */
public class User {
	private String id;
	private String telphone;
	private String pwd;
	private String face;
	/**
	 * Public, unlike the other fields, so it can be read or written directly as well as through
	 * its accessors.
	 */
	public String username;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
