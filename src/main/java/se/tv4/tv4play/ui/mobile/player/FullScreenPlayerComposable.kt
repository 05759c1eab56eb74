/*
 * Stores the arguments of one renderPlayer call so that Compose can run that call again when it
 * recomposes the scope. invoke replays the same player, asset, retry action, flags and
 * recommendations with the composer it is handed.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

class FullScreenPlayerComposable(
    val fragment: FullScreenPlayerFragment,
    val player: Player,
    val assetId: String?,
    val retryVideoStart: PlayerRetryLambda,
    val isLive: Boolean,
    val isPortrait: Boolean,
    val parentalRating: ParentalRating?,
    val endScreenRecommendation: EndScreenRecommendation?,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changedFlags argument is ignored: the stored changed mask is ORed with 1 and
     * passed through updateChangedFlags before renderPlayer receives it.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Recomposes the player with the flags captured by the original call
        fragment.renderPlayer(
                player,
                assetId,
                retryVideoStart,
                isLive,
                isPortrait,
                parentalRating,
                endScreenRecommendation,
                composer,
                updateChangedFlags(changed or 1)
        )
    }
}
