/*
 * Connects one activity's picture-in-picture window to the player. Player state arrives through
 * the setters and is kept in fields, and each setter pushes new window params only while the
 * activity is in PiP, so enterPip always starts from the latest values. Taps on the window's
 * button come back as broadcasts, which the receiver turns into ControlAction values on
 * controlActions. The mode listener added in init feeds isInPipMode, registers the receiver when
 * PiP starts and unregisters it when PiP ends.
 */
package se.tv4.tv4play.ui.mobile.pip

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.media3.common.VideoSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.tv4play.ui.mobile.BaseActivity

/**
 * PictureInPictureParams and RemoteAction, built below, exist from API 26 on.
 */
@RequiresApi(Build.VERSION_CODES.O)
class PipManagerImpl(private val activity: BaseActivity) : PipManager {

    /**
     * tryEmit never suspends, so onReceive can emit directly, and one action can wait in the
     * buffer while a collector is busy; when the buffer is full, tryEmit returns false and the tap
     * is dropped.
     */
    private val actions = MutableSharedFlow<PipManager.ControlAction>(extraBufferCapacity = 1)
    override val controlActions: Flow<PipManager.ControlAction> = actions

    private val registered = MutableStateFlow(false)
    override val registeredFlow: StateFlow<Boolean> = registered

    private val inPipMode = MutableStateFlow(false)

    private var isPlaying = false
    private var actionsEnabled = true
    private var aspectRatio: Rational? = null
    private var sourceRectHint: Rect? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra carries the enum ordinal, so PAUSE arrives as 1; a missing extra reads as
            // -1, getOrNull gives null and the broadcast is ignored.
            val action = PipManager.ControlAction.entries.getOrNull(intent.getIntExtra(EXTRA_CONTROL, -1)) ?: return
            actions.tryEmit(action)
        }
    }

    init {
        activity.addOnPictureInPictureModeChangedListener { info ->
            inPipMode.value = info.isInPictureInPictureMode
            if (info.isInPictureInPictureMode) register() else unregister()
        }
    }

    override fun isInPipMode(): StateFlow<Boolean> = inPipMode

    override fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        updateParams()
    }

    override fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
        updateParams()
    }

    override fun setAspectRatio(videoSize: VideoSize) {
        // PiP accepts ratios between 1:2.39 and 2.39:1 only.
        aspectRatio = if (videoSize.width > 0 && videoSize.height > 0) {
            val ratio = videoSize.width.toFloat() / videoSize.height
            // For example, 1920x1080 gives 1.78 and is kept as 1920/1080, and portrait 1080x1920
            // gives 0.56, above 1/2.39 (about 0.42), and is kept. 3000x1000 gives 3.0 and is
            // cleared to null.
            if (ratio in 1 / 2.39f..2.39f) Rational(videoSize.width, videoSize.height) else null
        } else {
            null
        }
        updateParams()
    }

    override fun updateSourceRectHint(rect: Rect) {
        sourceRectHint = rect
        updateParams()
    }

    override fun enterPip() {
        activity.enterPictureInPictureMode(buildParams())
    }

    override fun sendCloseAction() {
        activity.sendBroadcast(controlIntent(PipManager.ControlAction.CLOSE))
    }

    private fun register() {
        // The guards keep repeated mode callbacks from registering the receiver twice or from
        // unregistering one that is not registered, which throws.
        if (registered.value) return
        ContextCompat.registerReceiver(activity, receiver, IntentFilter(ACTION_PIP_CONTROL), ContextCompat.RECEIVER_NOT_EXPORTED)
        registered.value = true
    }

    private fun unregister() {
        if (!registered.value) return
        activity.unregisterReceiver(receiver)
        registered.value = false
    }

    private fun updateParams() {
        if (activity.isInPictureInPictureMode) {
            activity.setPictureInPictureParams(buildParams())
        }
    }

    /**
     * setPackage limits the broadcast to this app, which matches the receiver being registered as
     * not exported.
     */
    private fun controlIntent(action: PipManager.ControlAction) =
        Intent(ACTION_PIP_CONTROL).setPackage(activity.packageName).putExtra(EXTRA_CONTROL, action.ordinal)

    private fun remoteAction(action: PipManager.ControlAction, iconRes: Int, title: String): RemoteAction {
        // The request code is the action's ordinal, so the PLAY and PAUSE pending intents stay
        // separate, and FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            action.ordinal,
            controlIntent(action),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return RemoteAction(Icon.createWithResource(activity, iconRes), title, title, pendingIntent).apply {
            isEnabled = actionsEnabled
        }
    }

    private fun buildParams(): PictureInPictureParams {
        // Only one button is offered: pause while playing, play otherwise. CLOSE never appears in
        // the window and is sent only by sendCloseAction.
        val playPause = if (isPlaying) {
            remoteAction(PipManager.ControlAction.PAUSE, android.R.drawable.ic_media_pause, "Pause")
        } else {
            remoteAction(PipManager.ControlAction.PLAY, android.R.drawable.ic_media_play, "Play")
        }
        return PictureInPictureParams.Builder()
            .setActions(listOf(playPause))
            .setAspectRatio(aspectRatio)
            .setSourceRectHint(sourceRectHint)
            .build()
    }

    private companion object {
        const val ACTION_PIP_CONTROL = "se.tv4.tv4play.PIP_CONTROL"
        const val EXTRA_CONTROL = "control"
    }
}
