package com.velnodex.admanagement.util;

import android.text.TextUtils;

import com.velnodex.admanagement.Constant;

public class ConversionUtils {

	/**
	 * Hours wrap at 24, so 90061001 ms formats as "01:01:01.001".
	 */
	public static String formatTime(long yTime) {
		long ySecs  = (yTime/1000L)   % 60L;
		long yMins  = (yTime/60000L)  % 60L;
		long yHours = (yTime/3600000L)% 24L;
		long yMillis = yTime % 1000L;
		return String.format("%02d:%02d:%02d.%03d", yHours, yMins, ySecs, yMillis);
	}


	/**
	 * Parses the time string and converts it to an integer value representing milliseconds.
	 * <p>
	 * Examples input values: 01:23:45.678 is 1 hour, 23 minutes, 45 seconds and 678 milliseconds,
	 * returning a value of 5025678.
	 *
	 * @param defaultValue value returned when time string cannot be parsed properly
	 * @param value time string to parse (format: HH:mm:ss.SSS, milliseconds optional)
	 * @return time in milliseconds
	 */
	public static int parseTimeToMillis(int defaultValue, String value) {
		if ( TextUtils.isEmpty(value)) return defaultValue;

		// Requires exactly three colon-separated parts; "12:34" or "1:2:3:4" yields defaultValue.
		String[] yStrVals = value.split(":");
		if (yStrVals.length != 3) {
			Constant.callerLocation();
			YoLog.logChunked("Badly formed time string in VAST/VMAP:" + value);
			return defaultValue;
		}

		// Any part that cannot be parsed is kept as null, in which case the default value is returned
		Integer hh = parseIntOrNull(yStrVals[0]);
		Integer mm = parseIntOrNull(yStrVals[1]);
		Integer ss = null;
		Integer mS = null;
		// Fractions shorter than three digits are right-padded, so "00:00:01.5" gives 1500.
		String[] secMs = yStrVals[2].split("\\.");
		if(secMs.length != 2) {
			// there were no milliseconds applied to the time string
			Constant.callerLocation();
			YoLog.logChunked("no milliseconds in time string in VAST/VMAP: " + value);
			ss = parseIntOrNull(yStrVals[2]);
			mS = 0;
		} else {
			ss = parseIntOrNull(secMs[0]);
			mS = parseIntOrNull(secMs[1].length() < 3 ? (secMs[1] + "00").substring(0, 3) : secMs[1]);
		}
		if(hh == null || mm == null || ss == null || mS == null) {
			Constant.callerLocation();
			YoLog.logChunked("Badly formed time string in VAST/VMAP:" + value);
			// marked invalid so return default value.
			return defaultValue;
		}

		// int arithmetic; hour values above about 596 overflow. Negative parts are not rejected.
		return (hh *  3600000) + 
				(mm *    60000) + 
				(ss *     1000) + 
				mS;
	}

	/**
	 * Null, blank or non-numeric input all give null.
	 */
	public static Integer parseIntOrNull(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			// ignore ALL exceptions and just return null
			return null;
		}
	}

}
