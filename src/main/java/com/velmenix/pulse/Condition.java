/*
 * Abstract base for conditions: each has a Type naming a playback trigger and a list of child
 * conditions, so conditions can nest.
 */
package com.velmenix.pulse;

import java.util.List;

abstract class Condition {
	public Type type;
	public List<Condition> conditions;

	public Condition() {}

	public enum Type {
		ON_BEFORE_CONTENT,
		ON_CONTENT_END,
		ON_PAUSE,
		PLAYBACK_POSITION,
		PLAYBACK_TIME,
		TIME_SINCE_LINEAR,
	}
}
