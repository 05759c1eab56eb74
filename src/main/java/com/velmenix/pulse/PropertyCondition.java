/*
 * Concrete Condition that adds an Operator enum with an equality comparison and a
 * greater-than-or-equal comparison.
 */
package com.velmenix.pulse;

final class PropertyCondition extends Condition {

	public PropertyCondition() {}

	public enum Operator {
		EQUALS,
		GREATER_THAN_OR_EQUALS
	}
}
