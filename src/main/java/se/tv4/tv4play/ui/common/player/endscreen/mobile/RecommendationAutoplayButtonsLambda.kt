/*
 * Captures the arguments of the autoplay countdown buttons, including their two focus requesters
 * and focus list, so that Compose can recompose the buttons alone with the same values.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.FocusItemList

@Suppress("INVISIBLE_MEMBER")
/* synthetic lambda */ class RecommendationAutoplayButtonsLambda(val modifier: Modifier, val startSeconds: Int, val remainingSeconds: Int, val elapsedSeconds: Int, val seeCreditsButton: FocusRequester, val playNextEpisodeButton: FocusRequester, val focusItemList: FocusItemList, val autoplayEnabled: Boolean, val autoplayCancelled: Boolean, val onShowCreditsClick: () -> Unit, val onPlayNextEpisode: (String) -> Unit, val onCountDownLeftS: (Int) -> Unit, val changedFlags: Int, val changedFlags2: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Only changedFlags receives the force bit; changedFlags2 describes the parameters beyond
        // the first flag word and is forwarded as stored. The countdown seconds passed here are
        // the values captured when this object was built, not values read again at call time.
        FooterAutoplayButtons(
            this.modifier, this.startSeconds, this.remainingSeconds, this.elapsedSeconds, this.seeCreditsButton,
            this.playNextEpisodeButton, this.focusItemList, this.autoplayEnabled, this.autoplayCancelled,
            this.onShowCreditsClick, this.onPlayNextEpisode, this.onCountDownLeftS,
            composer, updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2)
        )
    }
}
