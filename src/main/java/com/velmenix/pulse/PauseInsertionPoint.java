/*
 * Implements PauseAd.Listener and declares its own empty Listener interface; it holds no state.
 */
package com.velmenix.pulse;

final class PauseInsertionPoint implements PauseAd.Listener {
	public interface Listener {

	}
}
