/*
 * Runs a Cast play/pause ImageView as a UIController. A click toggles the remote media client
 * between play and pause, and each Cast callback redraws the icon from the client's real playing
 * state. On click the icon is set ahead of time, and the next status callback corrects it.
 */
package se.tv4.tv4play.ui.mobile.player.cast

import android.widget.ImageView
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import se.tv4.tv4play.R

class PlayPauseButton(
    private val playPauseButton: ImageView
) : UIController() {
    /**
     * Read only in updateIcon, where it sets the alpha, so a change shows at the next redraw.
     */
    var enabled = true

    init {
        // isPlaying is a getter with no backing field, so calling it here, before its declaration,
        // is valid.
        updateIcon(isPlaying)
        playPauseButton.setOnClickListener {
            val targetPlaying = !isPlaying

            val remoteMediaClient = getRemoteMediaClient()
            remoteMediaClient?.let {
                // A live stream gets play whenever playing is wanted, even if not paused. With no
                // client, or no matching state, nothing is sent, but the icon still switches to
                // the target.
                if (targetPlaying && it.isLiveStream) {
                    it.play()
                } else if (targetPlaying && it.isPaused) {
                    it.play()
                } else if (!targetPlaying && it.isPlaying) {
                    it.pause()
                }
            }

            updateIcon(targetPlaying)
        }
    }

    private val isPlaying: Boolean
        get() {
            val mediaClient = getRemoteMediaClient()

            return mediaClient != null && mediaClient.isPlaying
        }

    private fun updateIcon(isPlaying: Boolean) {
        val icon = if (isPlaying) {
            R.drawable.ic_pause_add
        } else {
            R.drawable.ic_play_add
        }
        playPauseButton.setImageResource(icon)
        playPauseButton.alpha = if (enabled) 1f else 0.3f
    }

    override fun onMediaStatusUpdated() {
        super.onMediaStatusUpdated()
        updateIcon(isPlaying)
    }

    override fun onSendingRemoteMediaRequest() {
        super.onSendingRemoteMediaRequest()
        updateIcon(isPlaying)
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        updateIcon(isPlaying)
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        updateIcon(isPlaying)
    }
}
