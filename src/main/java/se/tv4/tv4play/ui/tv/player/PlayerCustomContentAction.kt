/*
 * Builds no-argument callbacks for the player's custom content area and for retrying video start;
 * the private constructor stores an action code plus a loosely typed target and state. The
 * secondary constructors fix the pairing. The one taking a playable state and a retry counter
 * always uses code 2. The one taking a close callback and a custom content state passes its own
 * code, where 0 shows the channels overlay and 1 shows the episodes overlay.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import se.tv4.nordicplayer.ui.CustomContent
import se.tv4.nordicplayer.ui.CustomContentVideoAlignment
import se.tv4.tv4play.ui.common.player.model.ContentState

class PlayerCustomContentAction private constructor(
    val action: Int,
    val target: Any?,
    val activity: TvPlayerActivity,
    val state: MutableState<*>,
) : () -> Unit {

    constructor(playableState: ContentState.Playable?, activity: TvPlayerActivity, retryCount: MutableIntState) :
        this(2, playableState, activity, retryCount)

    constructor(
        activity: TvPlayerActivity,
        closeCustomContent: () -> Unit,
        customContent: MutableState<CustomContent?>,
        action: Int
    ) : this(action, closeCustomContent, activity, customContent)

    override fun invoke() {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val closeCustomContent = target as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val customContent = state as MutableState<CustomContent?>
                // The overlay is set as composable content aligned to the top and is given the
                // close callback.
                customContent.value = CustomContent(
                    { activity.ChannelsOverlay(closeCustomContent) },
                    CustomContentVideoAlignment.TOP
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val closeCustomContent = target as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val customContent = state as MutableState<CustomContent?>
                customContent.value = CustomContent(
                    { activity.EpisodesOverlay(closeCustomContent) },
                    CustomContentVideoAlignment.TOP
                )
            }
            else -> {
                val retryCount = state as MutableIntState
                val playableState = target as ContentState.Playable?
                if (playableState == null) {
                    activity.getPlayerViewModel().apply {
                        videoAssetId?.let {
                            startPlayback(
                                it,
                                startFromBeginning,
                                autoPlayType
                            )
                        }
                    }
                } else {
                    // With a playable state only the counter changes, for example from 2 to 3.
                    retryCount.intValue = retryCount.intValue + 1
                }
            }
        }
    }
}
