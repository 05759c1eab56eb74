// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker), whose served version lacks these packages: only the members this app calls.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.network.Protocol

class NetworkConfiguration : Configuration {
    var endpoint: String? = null
    var method: HttpMethod = HttpMethod.POST
    var protocol: Protocol = Protocol.HTTPS
    var customPostPath: String? = null
}
