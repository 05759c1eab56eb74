package com.velmenix.pulse;

/**
 * A pause ad; its Listener declares no methods.
 */
final class PauseAd {
	private PauseAd() {}

	interface Listener {
	}
}
