package com.velmenix.pulse;

/**
 * A companion creative; payload holds its id.
 */
final class AdData extends BaseAd {
	public String payload;

	public AdData() {}
}
