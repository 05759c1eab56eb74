package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import se.tv4.nordicplayer.player.Player

/**
 * Suspends until the view lifecycle is destroyed or the calling coroutine is cancelled.
 */
internal suspend fun Player.collectPlayerEvents(key: String, fragment: ClipPlayerFragment) {
    // Collection runs only while the view is at least RESUMED; it is cancelled on pause and
    // restarted on resume, so no positions are saved in the background.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collectPlaybackPosition(key, fragment) }
}
