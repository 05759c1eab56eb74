package se.tv4.tv4play.ui.mobile.pip

import android.graphics.Rect
import androidx.media3.common.VideoSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Picture-in-picture for one activity: the window's play/pause/close controls come out as
 * [controlActions], the player's state goes in through the setters.
 */
interface PipManager {

    val controlActions: Flow<ControlAction>

    /**
     * True while the control receiver is registered, that is while the activity is in PiP.
     */
    val registeredFlow: StateFlow<Boolean>

    fun isInPipMode(): StateFlow<Boolean>

    fun setPlaying(isPlaying: Boolean)

    fun setActionsEnabled(enabled: Boolean)

    fun setAspectRatio(videoSize: VideoSize)

    fun updateSourceRectHint(rect: Rect)

    fun enterPip()

    /**
     * Tells a PiP window of this app, if one is open, to close.
     */
    fun sendCloseAction()

    enum class ControlAction {
        PLAY,
        PAUSE,
        CLOSE
    }
}
