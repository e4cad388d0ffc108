/*
 * Level-filtered wrapper over android.util.Log: level is a bitmask of the level* flags, and each
 * log method prints only when its flag's bit is set.
 */
package com.telrotra.common.util;

import android.util.Log;

public class LogUtil {

	public static int levelNone = 0;
	/**
	 * 63 is the OR of all six flags (1|2|4|8|16|32); setLevel(levelWarn | levelError), i.e. 24,
	 * keeps only warnings and errors.
	 */
	public static int levelAll = 63;
	public static int levelVerbose = 1;
	public static int levelDebug = 2;
	public static int levelInfo = 4;
	public static int levelWarn = 8;
	public static int levelError = 16;
	public static int levelAssert = 32;

	/**
	 * Shared process-wide, so setLevel changes filtering for all callers.
	 */
	private static int level = levelAll;//默认全部输出
	
	public static void setLevel(int l){
		level = l;
	}

	public static void logVerbose(String tag, String format, Object... args) {
		if ((level & levelVerbose) > 0) {
			printLog(Log.VERBOSE, tag, format, args);
		}

	}

	public static void logDebug(String tag, String format, Object... args) {
		if ((level & levelDebug) > 0) {
			printLog(Log.DEBUG, tag, format, args);
		}

	}

	public static void logInfo(String tag, String format, Object... args) {
		if ((level & levelInfo) > 0) {
			printLog(Log.INFO, tag, format, args);
		}
	}

	public static void logWarn(String tag, String format, Object... args) {
		if ((level & levelWarn) > 0) {
			printLog(Log.WARN, tag, format, args);
		}

	}

	public static void logError(String tag, String format, Object... args) {
		if ((level & levelError) > 0) {
			printLog(Log.ERROR, tag, format, args);
		}
	}

	public static void logAssert(String tag, String format, Object... args) {
		if ((level & levelAssert) > 0) {
			printLog(Log.ASSERT, tag, format, args);
		}
	}

	private static void printLog(int logLevel, String tag, String format, Object... args) {
		String msg = format;
		// String.format runs only when arguments are given, so a message containing % with no args
		// is printed as is.
		if (args.length > 0)
			msg = String.format(format, args);
		Log.println(logLevel, tag, msg);
	}
}
