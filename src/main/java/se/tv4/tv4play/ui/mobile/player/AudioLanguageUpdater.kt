package se.tv4.tv4play.ui.mobile.player

import timber.log.Timber

/**
 * Updates the preferred audio language in the player configuration provider.
 */
internal class AudioLanguageUpdater(private val fragment: FullScreenPlayerFragment) {
    /**
     * Updates the player configuration with the given [language].
     *
     * @param language The preferred audio language.
     */
    fun update(language: String) {
        // Logged before the setter runs, so the value shows up in the log even if setting it
        // fails.
        Timber.d("Preferred audio language updated: $language")
        fragment.playerConfigurationProvider.setPreferredAudioLanguage(language)
    }
}
