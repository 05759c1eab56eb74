/*
 * Passes each play, metadata, playhead, stop and end call unchanged to a single SDK instance. That
 * instance is created with the context, app info and event notifier when this object is built, so
 * one object serves one SDK session.
 */
package se.tv4.nordicplayer.analytics.nielsen

import android.content.Context
import com.nielsen.app.sdk.AppSdk
import org.json.JSONObject

/**
 * Forwards each call to one Nielsen SDK instance made for this video.
 */
internal class NielsenApiImpl(
    context: Context,
    appInfo: JSONObject,
    appEvents: NielsenApiAppEvents,
) : NielsenApi {
    private val appSdk = AppSdk(context, appInfo, appEvents)

    override fun play(channelInfo: JSONObject) = appSdk.play(channelInfo)

    override fun loadMetadata(metadata: JSONObject) = appSdk.loadMetadata(metadata)

    override fun setPlayheadPosition(positionSeconds: Long) = appSdk.setPlayheadPosition(positionSeconds)

    override fun stop() = appSdk.stop()

    override fun end() = appSdk.end()
}
