package com.velmenix.pulse;

/**
 * Key of a tracker set: the event it fires on.
 */
class TrackingKey {
	public final TrackingEvent event;

	public TrackingKey(TrackingEvent event) {
		this.event = event;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || o.getClass() != getClass()) return false;
		return event == ((TrackingKey) o).event;
	}

	@Override
	public int hashCode() {
		return event == null ? 0 : event.hashCode();
	}
}
