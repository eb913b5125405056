/*
 * Collects every payload the server can put under resultvalue. Gson fills a field only when its
 * key is in the JSON, so an absent key leaves that field null; a list is never an empty
 * placeholder. Callers must null-check the getter they read, as UpdateManager does for version.
 */
package com.sollevik.etdxsp.bean;

import java.util.ArrayList;

/**
 * 回答的 resultvalue
 */
public class ResultValue {
	/**
	 * A missing "notice" key leaves this null, while an empty JSON array gives an empty list; the
	 * same holds for each list field below.
	 */
	private ArrayList<Notice> notice;
	private ArrayList<Selkeyword> selkeyword;
	private Contactus contactus;
	private ArrayList<Category> category;
	private ArrayList<Categorya> categorya;
	private ArrayList<Categoryd> categoryd;
	private ArrayList<Articlec> articlec;
	// 该省的咨询地址
	private String selswt;
	private ArrayList<Onecaseswt> onecaseswt;
	private User user;
	private Version version;

	public ArrayList<Notice> getNotice() {
		return notice;
	}

	public ArrayList<Selkeyword> getSelkeyword() {
		return selkeyword;
	}

	public Contactus getContactus() {
		return contactus;
	}

	public ArrayList<Category> getCategory() {
		return category;
	}

	public ArrayList<Categorya> getCategorya() {
		return categorya;
	}

	public ArrayList<Categoryd> getCategoryd() {
		return categoryd;
	}

	public ArrayList<Articlec> getArticlec() {
		return articlec;
	}

	public String getSelswt() {
		return selswt;
	}

	public ArrayList<Onecaseswt> getOnecaseswt() {
		return onecaseswt;
	}

	public User getUser() {
		return user;
	}

	public Version getVersion() {
		return version;
	}
}
