package com.velmenix.pulse;

/**
 * A nonlinear creative.
 */
final class SimpleAd extends BaseAd {
	public SimpleAd() {}
}
