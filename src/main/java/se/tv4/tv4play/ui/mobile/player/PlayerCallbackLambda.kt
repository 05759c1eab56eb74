/*
 * Turns one-argument callbacks from the player UI into fragment actions. It picks the action by
 * caseIndex and casts the untyped value to what that case expects. Case 0 passes the player's
 * laid-out bounds to pipManager as a source hint, case 1 plays a chosen episode, and case 2
 * applies an orientation. Any other index starts poll monitoring for allowed playable content.
 */
package se.tv4.tv4play.ui.mobile.player

import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.roundToInt
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.player.model.ContentState

class PlayerCallbackLambda(
    val captured: FullScreenPlayerFragment,
    val caseIndex: Int
) : Function1<Any?, Any> {

    override operator fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                val coordinates = value as LayoutCoordinates
                // The Rect is the offset g0 returns for Offset.Zero plus the layout size, with
                // each edge rounded. For example, offset (10.4, 20.6) and size 100 by 50 give
                // Rect(10, 21, 110, 71). If pipManager is null, no hint is sent.
                val offsets = coordinates.g0(Offset.Zero)
                captured.pipManager?.updateSourceRectHint(
                        Rect(
                                offsets.x.roundToInt(),
                                offsets.y.roundToInt(),
                                (offsets.x + coordinates.size.width).roundToInt(),
                                (offsets.y + coordinates.size.height).roundToInt()
                        )
                )
                return Unit
            }

            1 -> {
                val episode = value as Episode
                // Playback starts from the episode's id with autoPlaying set to false.
                captured.playerViewModel.startPlayback(
                    assetId = episode.id,
                    autoPlaying = false)
                return Unit
            }

            2 -> {
                // true maps to 1 and false to 0. The value is saved on the fragment before it is
                // requested, so it is kept even when no activity is attached.
                val rotation = if (value as Boolean) 1 else 0
                captured.savedOrientation = rotation
                val activity = captured.activity
                if (activity != null) {
                    activity.setRequestedOrientation(captured.savedOrientation)
                }
                return Unit
            }

            else -> {
                val contentState = value as ContentState?
                if (contentState is ContentState.Playable) {
                    val playable = contentState as ContentState.Playable
                    if (FullScreenPlayerFragment.isPlayableAllowed(captured, playable)) {
                        val asset = playable.playableAsset
                        if (asset?.id != null) {
                            captured.getPlayerPollViewModel()
                                .startMonitorPolls(playable.playableAsset!!.id)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
