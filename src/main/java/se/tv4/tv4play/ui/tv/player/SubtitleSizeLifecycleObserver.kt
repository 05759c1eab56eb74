/*
 * While the activity is resumed, copies the player's selected subtitle size into the settings view
 * model.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import se.tv4.nordicplayer.player.LocalPlayerImpl
import timber.log.Timber

private class SubtitleSizeLifecycleObserver(
    private val player: LocalPlayerImpl,
    private val activity: TvPlayerActivity,
) {

    suspend fun run() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Null track info and null sizes are skipped, and repeats are dropped: sizes A, null, A, B
        // yield updates A then B.
        player.languageTracksFlow.mapNotNull { it?.selectedSubtitleSize }.distinctUntilChanged().collectLatest { size ->
            Timber.d("Preferred subtitle size updated: $size")
            activity.playerSettingsViewModel.setSubtitleSize(size)
        }
    }

}
