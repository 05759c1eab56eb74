// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker), whose served version lacks these packages: only the members this app calls.
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

class TimeMeasure(val value: Long, val unit: TimeUnit) {
    fun convert(toUnit: TimeUnit): Long = toUnit.convert(value, unit)
}
