package se.tv4.tv4play.ui.common.consent

// How the OneTrust consent UI is presented
enum class OneTrustConsentLaunchMode(val id: String) {
	BANNER("banner"),
	PREFERENCE_CENTER("preference_center");

	companion object {
		/**
		 * Returns null for an unknown id.
		 */
		fun fromId(id: String) = OneTrustConsentLaunchMode.values().firstOrNull { mode ->
			mode.id == id
		}
	}
}
