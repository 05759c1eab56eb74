/*
 * Declares the callback interfaces for ad requests: one for a session result or Error, one for a
 * single Ad, and an empty one for insertion points.
 */
package com.velmenix.pulse;

final class AdRequester {
	public interface SessionListener {
		void onSession(AdGroup ads);

		void onError(Error error);
	}

	public interface AdListener {
		void onAd(Ad ad);
	}

	public interface InsertionPointListener {}

}
