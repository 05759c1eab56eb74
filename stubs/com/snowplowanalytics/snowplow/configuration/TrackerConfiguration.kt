// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker), whose served version lacks these packages: only the members this app calls.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.tracker.LogLevel

class TrackerConfiguration(var appId: String) : Configuration {
    var base64encoding: Boolean = true
    var sessionContext: Boolean = true
    var applicationContext: Boolean = true
    var platformContext: Boolean = true
    var geoLocationContext: Boolean = false
    var deepLinkContext: Boolean = true
    var screenContext: Boolean = true
    var screenViewAutotracking: Boolean = true
    var lifecycleAutotracking: Boolean = true
    var installAutotracking: Boolean = true
    var exceptionAutotracking: Boolean = true
    var diagnosticAutotracking: Boolean = false
    var logLevel: LogLevel = LogLevel.OFF
}
