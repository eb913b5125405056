/*
 * The top-level shape of the server's answers as parsed by GsonUtil; UpdateManager treats
 * resultcode "200" as success and otherwise shows resultmsg.
 */
package com.sollevik.etdxsp.bean;

/**
 * 服务器的回答: resultcode, resultmsg, resultvalue
 */
public class ResponseData {
	private String resultcode;
	private String resultmsg;
	private ResultValue resultvalue;

	public String getResultcode() {
		return resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public ResultValue getResultvalue() {
		return resultvalue;
	}
}
