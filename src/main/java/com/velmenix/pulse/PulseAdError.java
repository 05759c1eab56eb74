/*
 * Lists four ad failure reasons: request failure, request timeout, no supported media file, and
 * failure to play.
 */
package com.velmenix.pulse;

public enum PulseAdError {
	REQUEST_FAILED,
	REQUEST_TIMED_OUT,
	NO_SUPPORTED_MEDIA_FILE,
	COULD_NOT_PLAY,
}
