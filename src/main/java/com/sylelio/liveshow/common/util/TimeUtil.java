package com.sylelio.liveshow.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * Parses a date text in the given pattern (default locale and time zone) to epoch
     * milliseconds.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(time).getTime();
    }
}
