// Stand-in for the Sifo/Orvesto mobile analytics SDK (se.zenravel.mobileanalytics), which is not served here: only the members this app calls.
package se.zenravel.mobileanalytics.framework

/** Sends measurement tags; there is no measurement server here, so tags go nowhere. */
class DataRequestHandler {
    fun sendTag(category: String, contentId: String) = Unit
}
