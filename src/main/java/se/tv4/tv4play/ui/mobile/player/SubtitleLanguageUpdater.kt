package se.tv4.tv4play.ui.mobile.player

import timber.log.Timber

/**
 * Updates the preferred subtitle language in the player configuration.
 */
internal class SubtitleLanguageUpdater(private val fragment: FullScreenPlayerFragment) {

    /**
     * Updates the player configuration with the given language.
     *
     * @param language The subtitle language code to set.
     */
    fun update(language: String) {
        // Logged before the setter runs, so the value shows up in the log even if setting it
        // fails.
        Timber.d("Preferred subtitle language updated: $language")
        fragment.playerConfigurationProvider.setPreferredSubtitleLanguage(language)
    }
}
