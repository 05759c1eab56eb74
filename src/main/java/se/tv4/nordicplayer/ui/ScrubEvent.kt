/*
 * Pairs a scrub position in milliseconds with an optional root-layout offset.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.geometry.Offset

data class ScrubEvent(
    val positionMs: Long,
    val scrubPositionInRoot: Offset?,
)
