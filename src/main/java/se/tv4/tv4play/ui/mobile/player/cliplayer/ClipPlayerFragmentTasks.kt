/*
 * Playback-end and retry callbacks for the clip player. When next content ends, playback resumes
 * and showNextContentOrExit either lays a next-content screen built from the clips panel over the
 * player or finishes the activity. removeNextContentFragment removes that screen through the
 * shared tag.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.mobile.player.endscreen.ClipPlayerNextContentFragment
import se.tv4.tv4playtab.R
import timber.log.Timber

/**
 * Each call of the returned lambda launches a new coroutine and does not wait for it.
 */
fun ClipPlayerFragment.playerJob(coroutineScope: CoroutineScope): () -> Unit = {
    coroutineScope.launch { retryVideoStart() }
}

/**
 * A muted player leads to resuming the cast session, if any, instead.
 */
fun ClipPlayerFragment.onNextContentPlaybackEnded(player: Player): () -> Unit = {
    if (!player.isMuted) {
        player.play()
    } else {
        castProviderHolder.castProviderImpl?.session?.play()
    }

    showNextContentOrExit()
}

fun ClipPlayerFragment.showNextContentOrExit() {
    Timber.d("showNextContentOrExit")
    // A panel with one clip, no panel, or picture-in-picture mode finishes the activity instead of
    // showing the overlay.
    if ((clipListViewModel.findClipsPanel()?.content?.items?.size ?: 0) > 1 && activity?.isInPictureInPictureMode != true) {
        Timber.d("showNextContentFragment")
        binding!!.toolbar.hide()
        val items = clipListViewModel.findClipsPanel()?.content?.items?.takeIf { it.size > 1 }.orEmpty()
        if (items.isEmpty()) {
            return
        }
        val clips = playerViewModel.pushNextContent?.clips.takeIf { !it.isNullOrEmpty() }
        val selectedClip = items.getOrNull(clipListViewModel.getSelectedClipIndex())

        // With pushed clips, the list is the selected clip followed by them, starting at 0.
        // Otherwise it is the panel items from the selected index, for example 2 of five.
        if (clips != null && selectedClip != null) {
            val nextContent = listOf(selectedClip) + clips
            nextClipViewModel.changeNextContent(0, nextContent)
        } else {
            nextClipViewModel.changeNextContent(clipListViewModel.getSelectedClipIndex(), items)
        }

        val nextFragment = ClipPlayerNextContentFragment()
        childFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
            .replace(R.id.clip_player_overlay_container, nextFragment, "next_content_fragment_tag")
            .commit()
    } else {
        activity?.finish()
    }
}

/**
 * Removes the next content screen shown by showNextContentOrExit, if any, and lets the toolbar
 * show again.
 */
fun ClipPlayerFragment.removeNextContentFragment() {
    childFragmentManager.findFragmentByTag("next_content_fragment_tag")?.let {
        childFragmentManager.beginTransaction().remove(it).commit()
        updateToolbarVisibility()
    }
}

/**
 * Clears the error before retrying.
 */
fun <T> retryMediaSourceFetch(retryVideoStart: () -> Unit, error: MutableState<T?>): () -> Unit = {
    error.value = null
    retryVideoStart()
}
