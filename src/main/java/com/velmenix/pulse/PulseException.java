package com.velmenix.pulse;

/**
 * A failure of the ad SDK with its error (domain "Core", the code and the message).
 */
final class PulseException extends Exception {
	public final Error error;
	public final int subcode;

	public PulseException(int code, int subcode, String message) {
		super(message);
		this.error = new Error("Core", code, message);
		this.subcode = subcode;
	}
}
