// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker), whose served version lacks these packages: only the members this app calls.
package com.snowplowanalytics.core.tracker

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.SubjectController
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

/**
 * Gives each tracked event its id. There is no collector to send to here, so events are not
 * emitted.
 */
class TrackerControllerImpl(override val namespace: String, val network: NetworkConfiguration) : TrackerController {
    override val subject: SubjectController = object : SubjectController {
        override var userId: String? = null
    }

    override fun track(event: Event): UUID = UUID.randomUUID()
}
