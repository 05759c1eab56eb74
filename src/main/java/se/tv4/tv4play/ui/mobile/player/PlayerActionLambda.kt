/*
 * Wraps three player actions as no-argument functions that hold two untyped values, first and
 * second, whose types depend on caseIndex. invoke casts them back, so values of the wrong type
 * fail with ClassCastException only when the action runs. The secondary constructor fixes index 2
 * and swaps the argument order for playing an end-screen episode.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.model.AutoPlayType

class PlayerActionLambda(
    val caseIndex: Int,
    val first: Any,
    val second: Any
) : Function0<Any> {

    constructor(fullScreenPlayerFragment: FullScreenPlayerFragment, endScreenEpisodeRecommendation: EndScreenEpisodeRecommendation) : this(
            2, endScreenEpisodeRecommendation, fullScreenPlayerFragment,
                                                                                                                                          )

    override operator fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val coroutineScope = first as CoroutineScope
                val fragment = second as FullScreenPlayerFragment
                // Starts the block in the captured scope and returns at once, without waiting for
                // the coroutine to finish.
                coroutineScope.launch(
                        block = `FullScreenPlayerFragment$Player$1$7$5$1`(fragment, null)
                )
                return Unit
            }

            1 -> {
                val retryVideoStart = first as PlayerRetryLambda
                val error = second as MutableState<String?>
                // The shown error is cleared before retryVideoStart runs, so the retry starts from
                // a state with no error.
                error.value = null
                retryVideoStart.invoke()
                return Unit
            }

            else -> {
                val fullScreenPlayerFragment = second as FullScreenPlayerFragment
                val playerViewModel = fullScreenPlayerFragment.playerViewModel
                val episode = (first as EndScreenEpisodeRecommendation).episode

                // Plays the recommended episode by its id, marked as a SEQUENCE autoplay started
                // from the end screen.
                playerViewModel.startPlayback(
                    assetId = episode.id,
                    autoPlayType = AutoPlayType.SEQUENCE,
                    fromEndScreen = true)
                return Unit
            }
        }
    }
}
