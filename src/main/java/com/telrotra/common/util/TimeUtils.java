/*
 * Turns millisecond timestamps and second counts into display text: relative Chinese phrases,
 * SimpleDateFormat patterns, clock strings and Chinese durations. toDateFields formats with
 * DATE_FORMAT_CN and then splits the text on its unit characters to recover the numbers. Each
 * formatter builds a new SimpleDateFormat per call, with the default locale and time zone.
 */
package com.telrotra.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String DATE_FORMAT_CN = "yyyy年MM月dd日HH时mm分ss秒";

    /**
     * Plain mutable holder for the fields toDateFields parses; the month is 1-based, as printed by
     * the MM pattern.
     */
    public static class DateFields {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;

        public DateFields(int year, int month, int day, int hour, int minute, int second) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }
    }

    /**
     * Each branch divides the elapsed milliseconds down one unit, with months counted as 30 days;
     * 90000 ms is 90 s, so it returns "1分钟之前". A timestamp in the future gives a negative delta
     * and falls into the first branch.
     */
    public static String timeAgo(long timestamp) {
        long now = System.currentTimeMillis();
        long delta = now - timestamp;
        if (delta / 1000 < 60) {
            return "刚刚";
        } else if (delta / 1000 >= 60 && (delta / 1000 / 60) < 60) {
            return (delta / 1000 / 60) + "分钟之前";
        } else if ((delta / 1000 / 60) >= 60 && (delta / 1000 / 60 / 60) < 24) {
            return (delta / 1000 / 60 / 60) + "小时之前";
        } else if ((delta / 1000 / 60 / 60) >= 24 && (delta / 1000 / 60 / 60 / 24) < 30) {
            return (delta / 1000 / 60 / 60 / 24) + "天之前";
        } else if ((delta / 1000 / 60 / 60 / 24) >= 30 && (delta / 1000 / 60 / 60 / 24 / 30) <= 12) {
            return (delta / 1000 / 60 / 60 / 24 / 30) + "月之前";
        } else {
            return 1 + "年之前";
        }
    }

    public static String formatDate(long dateTime, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // DateFormat.format accepts the boxed long as milliseconds since the epoch.
        return dateFormat.format(dateTime);
    }

    public static DateFields toDateFields(long dateTime) {
        String dateStr = formatDate(dateTime, DATE_FORMAT_CN);
        // The year is the text before 年, and each later field is cut from the remainder between
        // two unit characters, so the pattern and the split markers must stay in step.
        int year = Integer.parseInt(dateStr.split(("年"))[0]);
        int month = Integer.parseInt((dateStr.split("年")[1]).split("月")[0]);
        int date = Integer.parseInt((dateStr.split("年")[1]).split("月")[1].split("日")[0]);

        int hour = Integer.parseInt((dateStr.split("年")[1])
                .split("月")[1].split("日")[1].split("时")[0]);
        int minute = Integer.parseInt((dateStr.split("年")[1])
                .split("月")[1].split("日")[1].split("时")[1].split("分")[0]);


        return new DateFields(year, month, date, hour, minute, 0);
    }

    public static String formatDuration(int seconds) {

        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = seconds / 3600;
        String text = "";
        if (hour > 0) {
            // Hours are not capped, and Locale.US keeps ASCII digits: 3725 gives "01:02:05" and
            // 125 gives "02:05".
            text = String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString();
        } else {
            text = String.format(Locale.US, "%02d:%02d", minute, second).toString();
        }
        return text;
    }

    /**
     * 时间，把秒数转换为00:00:00格式, 返回字符串
     * 如果时间超过99时59分59秒，固定返回99:59:59
     */
    public static String formatClock(int seconds) {
        // Zero and negative inputs both give "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        StringBuilder builder = new StringBuilder();
        // do/while(false) is a block that break can leave early; it never repeats.
        do {
            int min = seconds / 60;
            if (min < 60) {
                final int sec = seconds % 60;
                builder.append(formatNumber(min));
                builder.append(":");
                builder.append(formatNumber(sec));
                break;
            }
            int hour = min / 60;
            // From 100 hours (360000 s) on, the text is fixed at 99:59:59.
            if (hour > 99) {
                builder.append("99:59:59");
                break;
            }
            min = min % 60;
            // Seconds left after removing whole hours and minutes: 3725 - 3600 - 120 = 5, giving
            // "01:02:05".
            int sec = seconds - hour * 3600 - min * 60;
            builder.append(formatNumber(hour));
            builder.append(":");
            builder.append(formatNumber(min));
            builder.append(":");
            builder.append(formatNumber(sec));
        } while (false);

        return builder.toString();
    }

    private static String formatNumber(int seconds) {
        // Pads only 0 to 9 with a leading zero; negatives and values of two or more digits are
        // returned unchanged.
        if (seconds < 0 || seconds >= 10) {
            return seconds + "";
        }
        return "0" + Integer.toString(seconds);
    }

    public static String formatDurationCn(long milliseconds) {
        // Milliseconds are truncated to whole seconds, so 999 ms counts as 0 and prints "0秒".
        int seconds = (int) (milliseconds / 1000);
        StringBuilder builder = new StringBuilder();
        do {
            if (seconds <= 0) {
                builder.append("0秒");
                break;
            }
            int min = seconds / 60;
            // Under an hour the minute part is dropped when it is zero: 125000 ms gives "2分5秒" and
            // 5000 ms gives "5秒".
            if (min < 60) {
                final int sec = seconds % 60;
                if (min > 0) {
                    builder.append(min).append("分").append(sec).append("秒");
                } else {
                    builder.append(sec).append("秒");
                }
                break;
            }
            int hour = min / 60;
            // Same 100-hour cap as formatClock, written with Chinese units.
            if (hour > 99) {
                builder.append("99时59分59秒");
                break;
            }
            min = min % 60;
            // 3725000 ms becomes hour 1, minute 2 and 5 seconds, printed as "1时2分5秒".
            int sec = seconds - hour * 3600 - min * 60;
            if (hour > 0) {
                builder.append(hour).append("时");
                builder.append(min).append("分");
                builder.append(sec).append("秒");
            } else {
                builder.append(min).append("分");
                builder.append(sec).append("秒");
            }
        } while (false);

        return builder.toString();
    }

    public static String formatDateTime(long time) {
        // Uses a fixed 24-hour pattern in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return dateFormat.format(date);
    }
}
