package com.velmenix.pulse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON lookups for the VAST parser that log a warning instead of throwing, and VAST time parsing.
 */
final class Utils2 {
	/**
	 * May be null, which silences the warnings.
	 */
	public static LogDispatcher logger;

	private Utils2() {}

	private static void warn(String message) {
		LogDispatcher dispatcher = logger;
		if (dispatcher != null) {
			dispatcher.dispatch(new LogItem(LogItem.Source.AD, LogItem.Event.WARNING, new Error("Core", 14, message)));
		}
	}

	/**
	 * The string under key, or null with a warning when the object is null or has no string there.
	 */
	public static String getStringOrLog(String key, String message, JSONObject object) {
		Object value = object == null ? null : object.opt(key);
		if (!(value instanceof String)) {
			warn(message);
			return null;
		}
		return (String) value;
	}

	public static JSONObject getJsonObjectOrLog(String key, String message, JSONObject object) {
		JSONObject value = object == null ? null : object.optJSONObject(key);
		if (value == null) warn(message);
		return value;
	}

	public static JSONArray getJsonArrayOrLog(String key, String message, JSONObject object) {
		JSONArray value = object == null ? null : object.optJSONArray(key);
		if (value == null) warn(message);
		return value;
	}

	public static JSONObject getJsonObjectAt(JSONArray array, int index, String message) {
		JSONObject value = array == null ? null : array.optJSONObject(index);
		if (value == null) warn(message);
		return value;
	}

	/**
	 * The int under key, or Integer.MIN_VALUE with a warning when it is missing or not a number.
	 */
	public static int getIntOrLog(String key, String message, JSONObject object) {
		Object value = object == null ? null : object.opt(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			try {
				return Integer.parseInt(((String) value).trim());
			} catch (NumberFormatException ignored) {
			}
		}
		warn(message);
		return Integer.MIN_VALUE;
	}

	/**
	 * Seconds from a VAST time ("HH:MM:SS" or "HH:MM:SS.mmm") or a plain number of seconds; NaN
	 * when the text is null or not a time.
	 */
	public static float parseTime(String time) {
		if (time == null) return Float.NaN;
		String[] parts = time.trim().split(":");
		if (parts.length > 3) return Float.NaN;
		float seconds = 0;
		try {
			for (String part : parts) {
				if (part.isEmpty()) return Float.NaN;
				seconds = seconds * 60 + Float.parseFloat(part);
			}
		} catch (NumberFormatException e) {
			return Float.NaN;
		}
		return seconds;
	}

	/**
	 * The tracking event of a VAST event name; names the SDK does not know give CUSTOM.
	 */
	public static TrackingEvent toEventType(String name) {
		switch (name) {
			case "impression": return TrackingEvent.AD_IMPRESSION;
			case "creativeView": return TrackingEvent.CREATIVE_VIEW;
			case "start": return TrackingEvent.CREATIVE_START;
			case "firstQuartile": return TrackingEvent.CREATIVE_FIRST_QUARTILE;
			case "midpoint": return TrackingEvent.CREATIVE_MID_POINT;
			case "thirdQuartile": return TrackingEvent.CREATIVE_THIRD_QUARTILE;
			case "complete": return TrackingEvent.CREATIVE_COMPLETE;
			case "clickThrough": return TrackingEvent.CREATIVE_CLICK_THROUGH;
			case "mute": return TrackingEvent.CREATIVE_MUTE;
			case "unmute": return TrackingEvent.CREATIVE_UNMUTE;
			case "pause": return TrackingEvent.CREATIVE_PAUSE;
			case "rewind": return TrackingEvent.CREATIVE_REWIND;
			case "resume": return TrackingEvent.CREATIVE_RESUME;
			case "fullscreen": return TrackingEvent.CREATIVE_FULLSCREEN;
			case "exitFullscreen": return TrackingEvent.CREATIVE_EXIT_FULLSCREEN;
			case "expand": return TrackingEvent.CREATIVE_EXPAND;
			case "collapse": return TrackingEvent.CREATIVE_COLLAPSE;
			case "acceptInvitation": return TrackingEvent.CREATIVE_ACCEPT_INVITATION;
			case "close": return TrackingEvent.CREATIVE_CLOSE;
			case "skip": return TrackingEvent.CREATIVE_SKIP;
			case "progress": return TrackingEvent.CREATIVE_PROGRESS;
			case "timeSpentViewing": return TrackingEvent.CREATIVE_TIME_SPENT;
			case "interaction": return TrackingEvent.CREATIVE_INTERACTION;
			case "slotStart": return TrackingEvent.SLOT_START;
			case "contentStart": return TrackingEvent.SESSION_CONTENT_START;
			case "error": return TrackingEvent.ERROR;
			default: return TrackingEvent.CUSTOM;
		}
	}
}
