package com.velmenix.pulse;

/**
 * Holds the listener type the SDK hands its events to.
 */
final class Listeners {
	private Listeners() {}

	/**
	 * Declares no methods.
	 */
	interface Listener {
	}
}
