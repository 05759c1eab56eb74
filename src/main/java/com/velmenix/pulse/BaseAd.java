package com.velmenix.pulse;

/**
 * A creative of an ad with its own trackers.
 */
abstract class BaseAd implements Trackable {
	public final AdTrackers tracker = new AdTrackers();

	@Override
	public final AdTrackers getTracker() {
		return tracker;
	}
}
