/*
 * Declares suspend calls that send WireTrackingData, with or without an id.
 */
package se.tv4.nordicplayer.analytics.wire

internal interface WireApi {
    suspend fun sendTrackingWithId(
        trackingData: WireTrackingData,
        id: String,
    ): Any?

    suspend fun sendTracking(trackingData: WireTrackingData): Any?
}
