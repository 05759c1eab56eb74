/*
 * Callbacks for the player's end screen, chosen by an action code with a loosely typed target and
 * owner. Code 0 launches the player flow in a given coroutine scope. Code 1 plays a recommended
 * episode as a sequence autoplay. Any other code clears an error state and then runs a video start
 * retry.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.model.AutoPlayType

class PlayerEndScreenAction(val action: Int, val target: Any?, val owner: Any?) :
    () -> Unit {

    constructor(activity: TvPlayerActivity, recommendation: EndScreenEpisodeRecommendation) :
        this(1, recommendation, activity)

    override fun invoke() {
        when (action) {
            0 -> {
                val coroutineScope = target as CoroutineScope
                val activity = owner as TvPlayerActivity
                coroutineScope.launch {
                    launchPlayerFlow(activity)
                }
            }
            1 -> {
                val activity = owner as TvPlayerActivity
                val model = activity.getPlayerViewModel()
                val episode = (target as EndScreenEpisodeRecommendation).episode
                // The recommendation's episode id is started with SEQUENCE autoplay and isAutoPlay
                // set to true.
                model.startPlayback(
                    episode.id,
                    autoPlayType = AutoPlayType.SEQUENCE,
                    isAutoPlay = true
                )
            }
            else -> {
                val retryVideoStart = target as PlayerCustomContentAction
                @Suppress("UNCHECKED_CAST")
                val error = owner as MutableState<Any?>
                // The error is cleared before the retry runs, so the retry starts with no error
                // set.
                error.value = null
                retryVideoStart()
            }
        }
    }
}
