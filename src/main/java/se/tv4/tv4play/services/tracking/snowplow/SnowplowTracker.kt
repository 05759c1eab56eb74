/*
 * Declares a Snowplow tracker for search interactions, where each track method takes the field map
 * for one event type, plus a way to set the user id and setup from an application Context.
 */
package se.tv4.tv4play.services.tracking.snowplow

import android.content.Context

interface SnowplowTracker {
    fun trackSearchGridResultClick(data: Map<String, Any?>)
    fun trackSearchListResultClick(data: Map<String, Any?>)
    fun trackSearchResultItemImpression(data: Map<String, Any?>)

    fun trackSearchNoInputClick(data: Map<String, Any?>)
    fun trackSearchAbandonment(data: Map<String, Any?>)

    fun setUserId(userId: String?)

    fun initialize(
        applicationContext: Context,
    )
}
