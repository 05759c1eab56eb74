/*
 * Contract for an analytics adapter that is destroyed explicitly and receives playback errors,
 * warnings and raw ad events.
 */
package se.tv4.nordicplayer.analytics.youbora

import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.state.PlaybackException

interface YouboraAdapter {
    fun destroy()

    fun onPlaybackError(error: PlaybackException)
    fun onPlaybackWarning(warning: PlaybackException)
    fun onAdEvent(rawAdEvent: RawAdEvent)
}
