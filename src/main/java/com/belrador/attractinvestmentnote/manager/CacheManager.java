/*
 * A process-wide key-value store over one private SharedPreferences file that holds strings, ints
 * and booleans. getInstance must run with a Context before any read or write, because it opens the
 * file and its editor into static fields that every method uses. Each write or remove commits at
 * once.
 */
package com.belrador.attractinvestmentnote.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrador.attractinvestmentnote.utils.StringUtil;

import org.json.JSONObject;

public class CacheManager {
	public static CacheManager cacheManager = new CacheManager();
	public static SharedPreferences sp = null;// 缓存

	public static SharedPreferences.Editor edit = null;

	public static String cacheName = "SDSJ";
	private CacheManager() {

	}

	/**
	 * Only the first call uses its Context. Later calls return the same instance whatever context
	 * they pass.
	 */
	public static CacheManager getInstance(Context context) {
		if (sp == null) {
			sp = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
			edit = sp.edit();
		}
		return cacheManager;
	}

	public void putJsonData(String key, String jsonStr) {
		// An empty key is skipped with no error here. The int, boolean and remove methods write
		// whatever key they are given.
		if (!StringUtil.isEmpty(key)) {
			edit.putString(key, jsonStr);
			edit.commit();
		}
	}

	/**
	 * 获取int型参数数据
	 * @param key 参数名
	 * @return
	 */
	public int getData(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return sp.getInt(key, 0);
    }
	
	/**
	 * 获取布尔参数数据
	 * @param key 参数名
	 * @return
	 */
	public boolean getBooleanData(String key) {
        return sp.getBoolean(key, false);
    }
	
	/**
	 * 封装int参数类型
	 * @param key
	 * @param data
	 */
	public void putJsonData(String key, int data) {
        edit.putInt(key, data);
        edit.commit();
    }
	
	public void putJsonData(String key, JSONObject jsonObject) {
		putJsonData(key, jsonObject.toString());
	}

	public String getJsonData(String key) {
		if (StringUtil.isEmpty(key)) {
			return "";
		}
		// An empty key and a missing key both return the empty string, not null.
		return sp.getString(key, "");
	}

	public String getJsonObjData(String key) {
		return getJsonData(key);
	}
	
	/**
	 * 封装boolean参数类型
	 * @param key
	 * @param data
	 */
	public void putBoolean(String key, boolean data) {
		edit.putBoolean(key, data);
		edit.commit();
	}
	
	public void remove(String key){
		edit.remove(key);
		edit.commit();
	}
}
