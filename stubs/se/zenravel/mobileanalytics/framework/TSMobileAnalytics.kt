// Stand-in for the Sifo/Orvesto mobile analytics SDK (se.zenravel.mobileanalytics), which is not served here: only the members this app calls.
package se.zenravel.mobileanalytics.framework

import androidx.activity.ComponentActivity

object TSMobileAnalytics {
    /** Sets the SDK up for the app's activity and returns its backend. */
    @JvmStatic
    fun createInstance(activity: ComponentActivity): TSMobileAnalyticsBackend = TSMobileAnalyticsBackend()
}
