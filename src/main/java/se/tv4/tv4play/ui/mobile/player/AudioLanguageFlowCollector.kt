package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.player.Player

/**
 * Collects audio language updates from the player and updates the player configuration accordingly.
 */
internal class AudioLanguageFlowCollector(private val player: Player, private val fragment: FullScreenPlayerFragment) {

    /**
     * Collects preferred audio languages as they become available and applies them to the player configuration.
     */
    suspend fun collect() {
        // The wrapper drops only nulls, so empty or blank strings still reach the updater.
        NonBlankLanguageFlow(player.languageTracks.map { it?.selectedAudioLanguage?.languageCode })
            .collectLatest { language -> AudioLanguageUpdater(fragment).update(language) }
    }
}
