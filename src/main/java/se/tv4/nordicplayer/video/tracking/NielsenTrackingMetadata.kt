/*
 * Bundles channel, content and ad data as three non-null JSONObject values.
 */
package se.tv4.nordicplayer.video.tracking

import org.json.JSONObject

data class NielsenTrackingMetadata(
    val channelInfo: JSONObject,
    val contentMetadata: JSONObject,
    val adMetadata: JSONObject
)
