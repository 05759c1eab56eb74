/*
 * Extends BaseAd with a skip offset, its own list of MediaFile entries, and a SkipButtonMode enum
 * with three skip-button modes.
 */
package com.velmenix.pulse;

import java.util.ArrayList;

final class LinearCreative extends BaseAd {
	public enum SkipButtonMode {
		NEVER,
		ALWAYS,
		AFTER_FIRST_COMPLETION,
	}

	public float skipOffset;
	public ArrayList<MediaFile> mediaFiles;

	public LinearCreative() {}

}
