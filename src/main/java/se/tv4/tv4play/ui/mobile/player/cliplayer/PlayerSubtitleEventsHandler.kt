/*
 * While the fragment is resumed, this stores each selected subtitle language code from the player
 * as the preferred one in the fragment's configuration provider. Collection is cancelled when the
 * lifecycle drops below RESUMED and restarts on resume.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.player.Player
import timber.log.Timber

class PlayerSubtitleEventsHandler(
    private val fragment: ClipPlayerFragment,
    private val player: Player,
) {

    suspend fun run() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            player.languageTracks
                .map { it?.selectedSubtitleLanguage?.languageCode }
                .filter { it != null }
                .collectLatest {
                    Timber.d("Preferred subtitle language updated: $it")
                    fragment.playerConfigurationProvider.setPreferredSubtitleLanguage(it)
                }
        }
    }
}
