/*
 * Captures every argument of a SeekBar call so Compose can rerun it as a restart lambda. invoke
 * passes the stored values in their original order, along with the composer it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restarts [SeekBar] with the arguments it was first called with.
 */
class SeekBarContentLambda(
    val enabled: Boolean,
    val currentTimeMs: Long?,
    val durationMs: Long?,
    val upcomingAdBreaks: List<AdBreak>,
    val modifier: Modifier,
    val canSeek: Boolean?,
    val isPlayingAd: Boolean,
    val isLive: Boolean,
    val doSeek: (Long) -> Unit,
    val doScrubbing: (Long?) -> Unit,
    val onSeekWhenDisabled: () -> Unit,
    val onClick: () -> Unit,
    val bufferedMs: Long?,
    val flags: Int,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored. flags gets its lowest bit set, and both stored masks go
     * through updateChangedFlags before being handed to SeekBar.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SeekBar(
            enabled,
            currentTimeMs,
            durationMs,
            upcomingAdBreaks,
            modifier,
            canSeek,
            isPlayingAd,
            isLive,
            doSeek,
            doScrubbing,
            onSeekWhenDisabled,
            onClick,
            bufferedMs,
            composer,
            updateChangedFlags(flags or 1),
            updateChangedFlags(changedFlags),
        )
    }
}
