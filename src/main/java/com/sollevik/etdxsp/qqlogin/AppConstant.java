package com.sollevik.etdxsp.qqlogin;

/**
 * QQ 登录
 */
public class AppConstant {
	/** 本应用在 QQ 互联的 id (未知, 占位) */
	public static final String APP_ID = "0";
}
