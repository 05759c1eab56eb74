package com.velmenix.pulse;

/**
 * Gives each verification its own AdTrackers instance, fixed at construction through a final
 * field.
 */
public class AdVerification {
	public final AdTrackers tracker = new AdTrackers();
}
