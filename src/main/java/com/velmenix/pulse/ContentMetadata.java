/*
 * Defines ContentForm, which classifies content as long, short or unknown.
 */
package com.velmenix.pulse;

public class ContentMetadata {
	public enum ContentForm {
		UNKNOWN,
		LONG,
		SHORT,
	}
}
