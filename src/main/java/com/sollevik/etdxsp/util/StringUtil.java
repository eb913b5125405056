package com.sollevik.etdxsp.util;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String s) {
		// Whitespace-only counts as empty, so "   " gives true.
		return s == null || s.trim().length() == 0;
	}

	/** 不是数字时为 0 */
	public static int toInt(String s) {
		try {
			// Trims first, so " 42 " gives 42; null, "4.2" or "abc" give 0.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
