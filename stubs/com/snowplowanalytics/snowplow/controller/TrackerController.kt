// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker), whose served version lacks these packages: only the members this app calls.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

interface TrackerController {
    val namespace: String
    val subject: SubjectController?
    fun track(event: Event): UUID?
}

interface SubjectController {
    var userId: String?
}
