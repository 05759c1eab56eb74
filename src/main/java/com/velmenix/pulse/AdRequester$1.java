/*
 * Implements AdRequester.SessionListener for a session's AdGroup and for an Error.
 */
package com.velmenix.pulse;

final class AdRequester$1 implements AdRequester.SessionListener {
	@Override
	public final void onSession(AdGroup ads) {
		throw null;
	}

	@Override
	public final void onError(Error error) {
		throw null;
	}
}
