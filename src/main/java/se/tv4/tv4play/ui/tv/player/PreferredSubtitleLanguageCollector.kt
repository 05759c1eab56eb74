/*
 * Saves each non-null subtitle language the player reports as the activity's preferred subtitle
 * language, collecting only while the activity is resumed.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import se.tv4.nordicplayer.player.LocalPlayerImpl
import timber.log.Timber

internal class PreferredSubtitleLanguageCollector(
    private val player: LocalPlayerImpl,
    private val activity: TvPlayerActivity,
) {

    suspend fun collect() {
        // Collection restarts on each entry to RESUMED, is cancelled when the activity drops below
        // that state, and this call returns once the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            player.readOnlySubtitleLanguageFlow
                .filter { it != null }
                .collectLatest {
                    // The filter above keeps out nulls, so this assertion only narrows the type.
                    val language = it!!
                    Timber.d("Preferred subtitle language updated: $language")
                    activity.languagePreferences().setPreferredSubtitleLanguage(language)

                }
        }
    }
}
