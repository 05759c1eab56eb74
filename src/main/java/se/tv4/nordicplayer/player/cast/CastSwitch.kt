/*
 * Moves playback between players by loading the other player's current video and options into the
 * given player as a resume, optionally pausing and destroying the other player first.
 */
package se.tv4.nordicplayer.player.cast

import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.Player
import timber.log.Timber

suspend fun startWithStateFrom(
    player: Player,
    otherPlayer: Player,
    stopOther: Boolean,
    destroyOther: Boolean,
): Boolean {
    // Without a current video the let is skipped and null is not equal to true, so nothing changes
    // and false is returned.
    return otherPlayer
        .currentVideo.value
        ?.let {
            if (stopOther) {
                otherPlayer.pause()
            }

            // The video state is already held in it, so destroying first does not affect what is
            // loaded below.
            if (destroyOther) {
                otherPlayer.destroy()
            }

            Timber.d(
                "startWithStateFrom " +
                    "playing asset ${it.videoPlayback.video.assetId} sub ${it.playbackOptions.subtitleLanguage} " +
                    "stopOther $stopOther destroyOther $destroyOther " +
                    "Local player ${player is LocalPlayerImpl} " +
                    "Cast player ${player is CastPlayer}",
            )

            // Playback continues from the other player's state, so the options are flagged as a resume.
            player.loadVideo(
                videoPlayback = it.videoPlayback,
                playbackOptions = it.playbackOptions.copy(isResumePlayback = true),
            )

            true
        } == true
}
