package com.velmenix.pulse;

/**
 * Anything that carries tracking URLs keyed by event.
 */
interface Trackable {
	AdTrackers getTracker();
}
