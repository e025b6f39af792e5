/*
 * Reads and writes single string and boolean values in the preferences that the application
 * returns from getSecurePreferences. Writes use apply(), so they are queued and saved in the
 * background, and the method doesn't wait for them.
 */
package com.fentano.fcdoctor.Util;

import android.content.SharedPreferences;

import com.fentano.fcdoctor.application.MyApplication;

public class PreferenceHelper {

	public static void saveString(String key, String value) {
		SharedPreferences preferences = MyApplication.getInstance().getSecurePreferences();
		preferences.edit().putString(key, value).apply();
	}

	public static void saveBoolean(String key, boolean value) {
		SharedPreferences preferences = MyApplication.getInstance().getSecurePreferences();
		preferences.edit().putBoolean(key, value).apply();
	}

	public static String getString(String key, String defaultValue) {
		// Looks the key up twice. A missing key or a stored null yields defaultValue, which may
		// itself be null.
		return MyApplication.getInstance().getSecurePreferences().getString(key, defaultValue) != null
				? MyApplication.getInstance().getSecurePreferences().getString(key, defaultValue)
				: defaultValue;
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return MyApplication.getInstance().getSecurePreferences().getBoolean(key, defaultValue);
	}
}
