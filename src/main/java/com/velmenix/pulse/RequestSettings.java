/*
 * Groups enums for request settings: activation state, insertion point type, ad break position,
 * seek behaviour and live options. It declares no fields or methods.
 */
package com.velmenix.pulse;

public class RequestSettings {

	public enum ActivationState {
		UNDEFINED,
		ACTIVE,
		INACTIVE,
	}

	public enum InsertionPointType {
		ON_BEFORE_CONTENT,
		PLAYBACK_POSITION,
		ON_CONTENT_END,
		ON_PAUSE,
		PLAYBACK_TIME,
	}

	public enum AdBreakType {
		PREROLL,
		MIDROLL,
		POSTROLL,
	}

	public enum SeekMode {
		IGNORE,
		PLAY_FIRST,
		PLAY_LAST,
		PLAY_ALL_ADS,
	}

	public enum Live {
		DISABLE_ALL,
		ALL_TRACKINGS,
		SESSION_LOOKUP,
		LOCATION_LOOKUP,
		REAL_TIME_BIDDING,
	}

}
