// Stand-in for the Sifo/Orvesto mobile analytics SDK (se.zenravel.mobileanalytics), which is not served here: only the members this app calls.
package se.zenravel.mobileanalytics.framework

class TSMobileAnalyticsBackend {
    val dataRequestHandler: DataRequestHandler? = DataRequestHandler()
}
