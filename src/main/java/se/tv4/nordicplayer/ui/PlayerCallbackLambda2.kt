package se.tv4.nordicplayer.ui

import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.SubtitleSize

/**
 * Player callback: kind 0 pauses or resumes, 1 selects a subtitle track, 2 an audio track, any other kind sets the subtitle size.
 */
class PlayerCallbackLambda2(
    @JvmField val player: Player,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * The value type depends on kind: a Boolean for 0, a nullable track for 1 and 2, a non-null
     * SubtitleSize otherwise.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean value throws here; true pauses, false plays.
                val shouldPause = value as Boolean
                if (shouldPause) {
                    player.pause()
                } else {
                    player.play()
                }
            }
            // A null track is passed through unchanged to the player.
            1 -> player.selectSubtitleTrack(value as LanguageTrack?)
            2 -> player.selectAudioTrack(value as LanguageTrack?)
            else -> player.setSubtitleSize(value as SubtitleSize)
        }
    }
}
