/*
 * Decides whether a string is exactly one well-formed JSON value. A null input, a syntax error or
 * any trailing content makes it false.
 */
package com.sollevik.etdxsp.util;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/**
 * 检查字符串是否为格式正确的 JSON
 */
public class JsonValidator {
	private static final TypeAdapter<JsonElement> adapter = new Gson().getAdapter(JsonElement.class);

	public boolean validate(String input) {
		if (input == null) {
			return false;
		}
		try {
			JsonReader reader = new JsonReader(new StringReader(input));
			// Strict mode rejects lenient forms such as unquoted names, single-quoted strings and
			// comments.
			reader.setLenient(false);
			adapter.read(reader);
			// Requiring END_DOCUMENT after the first value rejects input like "{} x"; "{}" passes.
			return reader.peek() == JsonToken.END_DOCUMENT;
		} catch (Exception e) {
			return false;
		}
	}
}
