package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.player.Player

/**
 * Collects preferred subtitle language updates from the player.
 */
internal class SubtitleLanguageFlowCollector(
    private val player: Player,
    private val fragment: FullScreenPlayerFragment,
) {
    /**
     * Collects the preferred subtitle language flow and updates the player configuration accordingly.
     */
    suspend fun collect() {
        // Nulls are dropped so update receives only a String, and collectLatest abandons a pending
        // update when a newer value arrives.
        player.languageTracks
            .map { it?.selectedSubtitleLanguage?.languageCode }
            .filterNotNull()
            .collectLatest { language -> SubtitleLanguageUpdater(fragment).update(language) }
    }
}
