/*
 * While the player activity is resumed, saves every new non-null seek offset from the player under
 * the given key in the settings view model.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.player.LocalPlayerImpl

private class PlayerKeyLifecycleObserver(
    private val player: LocalPlayerImpl,
    private val activity: TvPlayerActivity,
    private val key: String,
) {

    suspend fun run() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Consecutive equal offsets are dropped, and collectLatest cancels an unfinished save when
        // a newer offset arrives.
        player.seekOffsetFlow.filterNotNull().distinctUntilChanged().collectLatest { time ->
            activity.playerSettingsViewModel.trackPlaybackPosition(key, time)
        }
    }

}
