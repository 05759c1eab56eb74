/*
 * Implements three no-argument actions over a fragment, a captured value and a mutable state,
 * chosen by caseIndex. Cases 0 and 1 replace the state with a CustomContent panel for the channel
 * or the episode selector, built with the captured close function. Any other index is a retry. The
 * secondary constructor fixes index 2 and stores a MutableIntState counter as state, cast to
 * MutableState<Any?> on the way in and back to MutableIntState when used.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import se.tv4.nordicplayer.ui.CustomContent
import se.tv4.nordicplayer.ui.CustomContentVideoAlignment
import se.tv4.tv4play.ui.common.player.model.ContentState

class PlayerRetryLambda(
    val fragment: FullScreenPlayerFragment,
    val captured: Any?,
    val state: MutableState<Any?>,
    val caseIndex: Int
) : Function0<Unit> {

    constructor(contentState: ContentState.Playable?, fullScreenPlayerFragment: FullScreenPlayerFragment, mutableIntState: MutableIntState) : this(
            fullScreenPlayerFragment, contentState, mutableIntState as MutableState<Any?>, 2
                                                                                                                                           )

    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val closeCustomContent = captured as Function0<Unit>
                // The channel selector keeps the video aligned to the TOP.
                this.state.value = CustomContent(
                        ChannelSelectorContent(fragment, closeCustomContent),
                        CustomContentVideoAlignment.TOP
                )
                return
            }

            1 -> {
                val closeCustomContent = captured as Function0<Unit>
                // The episode selector uses ABOVE_CUSTOM_CONTENT alignment instead of TOP.
                this.state.value = CustomContent(
                        EpisodeSelectorContent(fragment, closeCustomContent),
                        CustomContentVideoAlignment.ABOVE_CUSTOM_CONTENT
                )
                return
            }

            else -> {

                val currentRetry = state as MutableIntState
                // Without playable content the video is started again, otherwise another retry is counted
                if (captured as ContentState.Playable? == null) {
                    val playerViewModel = fragment.playerViewModel
                    val videoAssetId = playerViewModel.videoAssetId
                    if (videoAssetId != null) {
                        // Restarts the current asset with its existing autoPlayType. When no asset
                        // id is known, nothing happens.
                        playerViewModel.startPlayback(
                            videoAssetId = videoAssetId,
                            autoPlayType = playerViewModel.autoPlayType)

                    }
                } else {
                    // Each call with playable content adds one to the counter, for example 2
                    // becomes 3, which readers of this Compose state see as a change.
                    currentRetry.intValue = currentRetry.intValue + 1
                }
                return
            }
        }
    }
}
