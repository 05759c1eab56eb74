/*
 * Declares the sealed player base that every local player subtype extends, pairing an ExoPlayer
 * with an optional HTTP workaround and internal operations to load a stream, reset playback and
 * release resources.
 */
package se.tv4.nordicplayer.player

import androidx.annotation.OptIn
import androidx.compose.runtime.Stable
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import se.tv4.nordicplayer.player.workaround.HttpWorkaround
import se.tv4.nordicplayer.video.PlaybackOptions

@OptIn(markerClass = [UnstableApi::class])
@Stable
sealed class LocalPlayer : Player {
    internal abstract val exoPlayer: ExoPlayer
    internal abstract val httpWorkaround: HttpWorkaround?

    internal abstract fun loadStream(videoUrl: String, options: PlaybackOptions?)
    internal abstract fun releaseResources()
    internal abstract fun resetPlayback()
}
