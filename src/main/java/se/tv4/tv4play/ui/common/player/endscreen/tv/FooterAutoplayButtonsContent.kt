/*
 * Captures the arguments of a footer autoplay buttons call in an object, so the call can run later
 * as composable content.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import se.tv4.nordicplayer.ui.FocusItemList

class FooterAutoplayButtonsContent(
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val focusFlags: Int,
    private val seeCreditsButton: FocusRequester,
    private val playNextEpisodeButton: FocusRequester,
    private val focusItemList: FocusItemList,
    private val isAutoplayEnabled: Boolean,
    private val isVisible: Boolean,
    private val startPadding: Dp,
    private val progress: Float,
    private val onShowCreditsClick: () -> Unit,
    private val onPlayNextEpisode: (didManuallyChangeSetting: Boolean) -> Unit,
    private val onCountDownLeftS: (countdownLeftS: Int) -> Unit,
    private val updateFlags: Int,
    private val updateFlags2: Int,
    private val buttonFlags: Int
) {
    /**
     * Passes the stored values by position to TvEndScreenRecommendationFooterAutoplayButtons, in
     * constructor order from modifier through onCountDownLeftS. No parameter names are used, so
     * reordering either parameter list would silently swap values of the same type, such as the
     * two FocusRequesters or the three Int flags.
     */
    @Composable
    operator fun invoke() =
        TvEndScreenRecommendationFooterAutoplayButtons(
            modifier,
            changedFlags,
            defaultFlags,
            focusFlags,
            seeCreditsButton,
            playNextEpisodeButton,
            focusItemList,
            isAutoplayEnabled,
            isVisible,
            startPadding,
            progress,
            onShowCreditsClick,
            onPlayNextEpisode,
            onCountDownLeftS
        )
}
