/*
 * Wraps one shared Gson instance, so every parse through it uses the same default configuration.
 */
package com.sollevik.etdxsp.util;

import com.google.gson.Gson;

/**
 * JSON 转对象
 */
public class GsonUtil {
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
