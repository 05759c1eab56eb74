package com.velnodex.admanagement.util;

/**
 * Builds the nested text of the SDK's toString dumps: a nested object's lines are indented one
 * step under the line that holds it.
 */
public final class CustomStringBuilder {
	private static final String INDENT = "    ";

	private CustomStringBuilder() {}

	/**
	 * The text of value with every line after the first indented; "null" for null.
	 */
	public static String format(Object value) {
		return String.valueOf(value).replace("\n", "\n" + INDENT);
	}

	public static String describe(Object value) {
		return format(value);
	}

	public static String dump(Object value) {
		return format(value);
	}
}
