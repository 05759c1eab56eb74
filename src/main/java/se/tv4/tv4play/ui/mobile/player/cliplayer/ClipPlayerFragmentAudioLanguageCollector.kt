/*
 * Forwards the player's selected audio language code to updateAudioLanguage.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import se.tv4.nordicplayer.player.Player

internal suspend fun ClipPlayerFragment.collectAudioLanguages(player: Player) {
    // Null tracks and null codes are dropped. collectLatest cancels any unfinished update when a
    // newer code arrives.
    player.languageTracks.map { it?.selectedAudioLanguage?.languageCode }.filterNotNull().collectLatest {
        updateAudioLanguage(it)
    }
}
