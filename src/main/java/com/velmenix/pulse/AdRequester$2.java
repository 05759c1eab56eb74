/*
 * Implements AdRequester.AdListener, which receives one Ad per onAd call.
 */
package com.velmenix.pulse;

final class AdRequester$2 implements AdRequester.AdListener {
	@Override
	public final void onAd(Ad ad) {
		throw null;
	}
}
