/*
 * Saves each non-null audio language the player reports as the activity's preferred audio
 * language, logging it first.
 */
package se.tv4.tv4play.ui.tv.player

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import se.tv4.nordicplayer.player.LocalPlayerImpl
import timber.log.Timber

internal class PreferredAudioLanguageCollector(
    private val player: LocalPlayerImpl,
    private val activity: TvPlayerActivity,
) {

    suspend fun collect() {
        // Unlike the subtitle collector, this collects without regard to lifecycle state, for as
        // long as the calling coroutine stays active.
        player.readOnlyAudioLanguageFlow
            .filter { it != null }
            .collectLatest {
                // The filter above keeps out nulls, so this assertion only narrows the type.
                val language = it!!
                Timber.d("Preferred audio language updated: $language")
                activity.languagePreferences().setPreferredAudioLanguage(language)

            }
    }
}
