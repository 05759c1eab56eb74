package se.tv4.nordicplayer.analytics.nielsen

import com.nielsen.app.sdk.IAppNotifier
import org.json.JSONObject

/**
 * Receives the Nielsen SDK's own event notifications.
 */
typealias NielsenApiAppEvents = IAppNotifier

/**
 * The Nielsen SDK calls the provider makes, in SDK order: play, loadMetadata, playhead updates,
 * stop, end.
 */
internal interface NielsenApi {
    fun play(channelInfo: JSONObject)
    fun loadMetadata(metadata: JSONObject)
    fun setPlayheadPosition(positionSeconds: Long)
    fun stop()
    fun end()
}
