package com.velmenix.pulse;

/**
 * The ads a session request resolved, handed to AdRequester.SessionListener.onSession.
 */
final class AdGroup {
	public AdGroup() {}
}
