package com.velmenix.pulse;

import java.util.ArrayList;

/**
 * The ads of one slot of an insertion point, with the slot's trackers.
 */
final class AdPod implements Trackable {
	public final AdTrackers tracker = new AdTrackers();
	public ArrayList<Ad> ads;

	public AdPod() {}

	@Override
	public final AdTrackers getTracker() {
		return tracker;
	}
}
