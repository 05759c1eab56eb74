package com.velmenix.pulse;

import java.util.Objects;

/**
 * Key of a custom tracker set: the event and the custom event's own name.
 */
final class NamedKey extends TrackingKey {
	public String name;

	public NamedKey(TrackingEvent event) {
		super(event);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && Objects.equals(name, ((NamedKey) o).name);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hashCode(name);
	}
}
