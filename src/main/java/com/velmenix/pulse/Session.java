package com.velmenix.pulse;

import java.util.ArrayList;

/**
 * A parsed ad session: its insertion points and session-level trackers.
 */
final class Session implements Trackable {
	public final AdTrackers tracker = new AdTrackers();
	public ArrayList<ItemList> ads;

	public Session() {}

	@Override
	public final AdTrackers getTracker() {
		return tracker;
	}
}
