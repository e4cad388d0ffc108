package com.telrotra.common.util.AlarmManager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * 闹钟提醒：sets and cancels the programme reminders that LoongggAlarmReceiver shows. An alarm is
 * identified by its action and id, so a cancel with the same pair removes it.
 */
public class AlarmHelper {
	public static final String ACTION = "com.example.alarm.clock";

	/**
	 * Schedules the intent's broadcast at triggerAtMillis (wall-clock time), replacing an alarm
	 * with the same action and id.
	 */
	public static void setAlarm(Context context, long triggerAtMillis, Intent intent) {
		PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		android.app.AlarmManager manager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.set(android.app.AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
	}

	/**
	 * A reminder at the given local time; month is 1 to 12. Every caller passes 0 for flag and
	 * week, and the alarm fires once (no interval).
	 */
	public static void setAlarm(Context context, int flag, int year, int month, int day, int hour, int minute,
			int id, int week, String channel, String name) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day, hour, minute, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Intent intent = new Intent(ACTION);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		intent.putExtra("channel", channel);
		intent.putExtra("intervalMillis", 0L);
		setAlarm(context, calendar.getTimeInMillis(), intent);
	}

	public static void cancelAlarm(Context context, String action, int id) {
		PendingIntent sender = PendingIntent.getBroadcast(context, id, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
		android.app.AlarmManager manager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(sender);
	}
}
