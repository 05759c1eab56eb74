/*
 * Logs a changed subtitle size and stores it as the preferred subtitle size on the fragment's
 * player configuration provider.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import se.tv4.nordicplayer.state.SubtitleSize

import timber.log.Timber

internal suspend fun ClipPlayerFragment.updateSubtitleSize(subtitleSize: SubtitleSize) {
    Timber.d("Preferred subtitle size updated: $subtitleSize")
    playerConfigurationProvider.preferredSubtitleSize = subtitleSize
}
