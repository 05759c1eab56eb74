/*
 * Single-argument observer callbacks for the TV player activity, where the action code decides
 * what the incoming value is. Code 0 reacts to UI state, either closing with result code 1 or
 * showing a login dialog. Code 1 starts playback of an emitted episode. Any other code takes a
 * content state and selects the poll for a playable asset.
 */
package se.tv4.tv4play.ui.tv.player

import android.content.DialogInterface
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.player.model.PlayerUiState
import se.tv4.tv4play.ui.common.widgets.view.requestInitialFocus
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import timber.log.Timber

class PlayerStateObserver(val activity: TvPlayerActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val state = value as PlayerUiState?
                Timber.d("uiState: $state")
                when (state) {
                    PlayerUiState.CLOSE -> {
                        // The result code 1 is set before finishing so that the caller receives
                        // it.
                        activity.setResult(1)
                        activity.finish()
                    }
                    PlayerUiState.LOGIN_REQUIRED -> {
                        // The dialog's two actions are code 13, which opens the hub login screen,
                        // and code 14, which finishes the activity; focus then goes to the
                        // negative button.
                        val dialog = HubLoginActivity.createLoginDialog(
                            activity,
                            PlayerActivityAction(activity, 13),
                            PlayerActivityAction(activity, 14)
                        )
                        dialog.show()
                        requestInitialFocus(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                val episode = value as Episode
                activity.getPlayerViewModel().startPlayback(episode.id)
            }
            else -> {
                // A poll is selected only for a Playable state where autoplay is allowed and the
                // asset has an id; null and other states do nothing.
                val state = value as ContentState?
                if (state is ContentState.Playable) {
                    if (activity.isAutoPlayAllowed(state)) {
                        state.playableAsset?.id?.let {
                            activity.getPlayerPollViewModel().selectPoll(it)
                        }
                    }
                }
            }
        }
    }
}
