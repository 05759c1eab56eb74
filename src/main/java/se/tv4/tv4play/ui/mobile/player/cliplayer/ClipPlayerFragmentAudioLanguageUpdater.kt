/*
 * Logs a received audio language code and stores it as the player configuration's preferred audio
 * language.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import timber.log.Timber

internal suspend fun ClipPlayerFragment.updateAudioLanguage(language: String) {
    Timber.d("Preferred audio language updated: $language")
    playerConfigurationProvider.preferredAudioLanguage = language
}
