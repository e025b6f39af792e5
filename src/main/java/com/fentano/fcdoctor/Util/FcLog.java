/*
 * Writes debug messages under one fixed tag, but only when logLevel is at or below VERBOSE. At the
 * default WARN level, debug() prints nothing.
 */
package com.fentano.fcdoctor.Util;

import android.util.Log;

/**
 * 日志记录工具
 */
public class FcLog {
	private static String logTag = "FC";
	private static int logLevel = Log.WARN;
	private static long lastLogTime = 0;
	private static final Object lock = new Object();

	public static void debug(String message) {
		if (logLevel <= Log.VERBOSE) {
            Log.d(logTag, message);
		}
	}
}
