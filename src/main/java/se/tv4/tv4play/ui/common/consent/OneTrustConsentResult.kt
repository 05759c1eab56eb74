/*
 * Outcome the consent view model posts; any value finishes the activity.
 */
package se.tv4.tv4play.ui.common.consent

enum class OneTrustConsentResult {
	FINISHED,
	CANCELED
}
