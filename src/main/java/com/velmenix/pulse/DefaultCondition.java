package com.velmenix.pulse;

/**
 * A condition on a player event (content end, pause, before content).
 */
final class DefaultCondition extends Condition {
	public DefaultCondition() {}
}
