/*
 * Parses a JSON object text with Gson into an insertion-ordered map of strings, one entry per
 * top-level key.
 */
package com.belrador.attractinvestmentnote.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON helpers.
 */
public class JsonUtils {

	/**
	 * Turns a flat JSON object into a map in the object's own key order. Non-string values are
	 * kept as their JSON text.
	 */
	public static LinkedHashMap<String, String> getMap(String json) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// Throws if the text is malformed or its top level is not an object, such as an array.
		JsonObject object = JsonParser.parseString(json).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : object.entrySet()) {
			JsonElement value = e.getValue();
			// Example: {"a":1,"b":null,"c":[2]} gives a to "1", b to null and c to "[2]".
			map.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString()
					: value.isJsonNull() ? null : value.toString());
		}
		return map;
	}
}
