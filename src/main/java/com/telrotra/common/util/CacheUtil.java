package com.telrotra.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrotra.common.network.ApiConfig;

import java.util.List;

/**
 * 本地缓存：settings and JSON caches in one SharedPreferences file, one key per stored value.
 * A value never written reads as null (times as 0).
 */
public class CacheUtil {
	private static final String PREFS_NAME = "touchtv_cache";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String read(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	private static void write(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** Settings: videos auto-play on Wi-Fi; on unless turned off. */
	public static boolean isWifiAutoPlay(Context context) {
		return prefs(context).getBoolean("wifi_auto_play", true);
	}

	public static void setWifiAutoPlay(Context context, boolean on) {
		prefs(context).edit().putBoolean("wifi_auto_play", on).apply();
	}

	/** Settings: push is on unless turned off. */
	public static boolean isPushEnabled(Context context) {
		return prefs(context).getBoolean("push_enabled", true);
	}

	public static void setPushEnabled(Context context, boolean on) {
		prefs(context).edit().putBoolean("push_enabled", on).apply();
	}

	/** A JSON value under a caller-given key (the remind orders, under the user id). */
	public static String getCache(Context context, String key) {
		return read(context, "cache_" + key);
	}

	public static void putCache(Context context, String json, String key) {
		write(context, "cache_" + key, json);
	}

	public static String getLocationJson(Context context) {
		return read(context, "location");
	}

	public static void saveLocationJson(Context context, String json) {
		write(context, "location", json);
	}

	/** Subscriptions made while logged out: a JSON map of weMediaSid to SubscribeBean. */
	public static String getSubscriptionLocalJson(Context context) {
		return read(context, "subscription_local");
	}

	public static void saveSubscriptionLocalJson(Context context, String json) {
		write(context, "subscription_local", json);
	}

	/** A user's subscriptions: a JSON map of weMediaSid to SubscribeBean. */
	public static String getSubscriptionNetJson(Context context, int userId) {
		return read(context, "subscription_net_" + userId);
	}

	public static void saveSubscriptionNetJson(Context context, String json, int userId) {
		write(context, "subscription_net_" + userId, json);
	}

	public static String getLikeListJson(Context context) {
		return read(context, "like_list");
	}

	public static void saveLikeListJson(Context context, String json) {
		write(context, "like_list", json);
	}

	public static String getReportListJson(Context context) {
		return read(context, "report_list");
	}

	public static void saveReportListJson(Context context, String json) {
		write(context, "report_list", json);
	}

	public static String getTodayCache(Context context) {
		return read(context, "today");
	}

	public static void saveTodayCache(Context context, String json) {
		write(context, "today", json);
	}

	public static String getHotCache(Context context) {
		return read(context, "hot");
	}

	public static void saveHotCache(Context context, String json) {
		write(context, "hot", json);
	}

	public static String getLiveCache(Context context) {
		return read(context, "live");
	}

	public static void saveLiveCache(Context context, String json) {
		write(context, "live", json);
	}

	/** The discover media list. */
	public static String load(Context context) {
		return read(context, "media_list");
	}

	public static void save(Context context, String json) {
		write(context, "media_list", json);
	}

	/** The channel response text as last received. */
	public static String getChannelResult(Context context) {
		return read(context, "channel_result");
	}

	public static void saveChannelResult(Context context, String result) {
		write(context, "channel_result", result);
	}

	/** The user's channels (the home tabs), in order: a JSON array of ChannelItem. */
	public static String getMyChannels(Context context) {
		return read(context, "my_channels");
	}

	public static void saveMyChannels(Context context, List<?> channels) {
		write(context, "my_channels", ApiConfig.gson.toJson(channels));
	}

	/** The channels not on the home tabs: a JSON array of ChannelItem. */
	public static String getOtherChannels(Context context) {
		return read(context, "other_channels");
	}

	public static void saveOtherChannels(Context context, List<?> channels) {
		write(context, "other_channels", ApiConfig.gson.toJson(channels));
	}

	/** Time (ms) subscriptions were last synced with the server. */
	public static long getSyncTime(Context context) {
		return prefs(context).getLong("sync_time", 0);
	}

	public static void saveSyncTime(Context context, long time) {
		prefs(context).edit().putLong("sync_time", time).apply();
	}

	/** Time (ms) the weather card was last loaded. */
	public static long getWeatherTime(Context context) {
		return prefs(context).getLong("weather_time", 0);
	}

	public static void saveWeatherTime(Context context, long time) {
		prefs(context).edit().putLong("weather_time", time).apply();
	}
}
