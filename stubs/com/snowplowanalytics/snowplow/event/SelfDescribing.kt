// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker), whose served version lacks these packages: only the members this app calls.
package com.snowplowanalytics.snowplow.event

/** An event described by its own schema and data. */
class SelfDescribing(val schema: String, val data: Map<String, Any?>) : Event
