/*
 * Runs the audio language collection only while the fragment is resumed.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import se.tv4.nordicplayer.player.Player

internal suspend fun ClipPlayerFragment.handleAudioLanguageEvents(player: Player) {
    // Collection restarts on each resume and is cancelled on pause. The call suspends until the
    // lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectAudioLanguages(player)
    }
}
