// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.media3.exoplayer

import android.content.Context
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.npaw.analytics.video.player.PlayerAdapter

/**
 * This adapter registers on the player, but only Player.Listener errors are reported, as fatal
 * errors. Other playback events that the NPAW adapter tracks are ignored here.
 */
open class Media3ExoPlayerAdapter(context: Context?, player: ExoPlayer?) : PlayerAdapter<ExoPlayer>(player, null),
    Player.Listener, AnalyticsListener {

    init {
        player?.addListener(this)
        player?.addAnalyticsListener(this)
    }

    override fun unregisterListeners() {
        player?.removeListener(this)
        player?.removeAnalyticsListener(this)
    }

    override fun onPlayerError(error: PlaybackException) {
        fireFatalError(error.errorCodeName, error.message, null, error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {}

    override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, error: PlaybackException?) {}
}
