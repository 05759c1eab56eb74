/*
 * Stacks the end screen's two full-width buttons with a 4dp gap: a credits button above a
 * next-episode countdown button. Both buttons join the same FocusItemList, and each gets its own
 * FocusRequester. Next-episode playback goes through onPlayNextEpisode, which gets false on a
 * click and true when the countdown finishes.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenButton
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenCountDownButton
import androidx.compose.foundation.layout.Spacer

@Composable
fun FooterAutoplayButtons(
    modifier: Modifier,
    @StringRes primaryButtonId: Int,
    @StringRes secondaryButtonId: Int,
    durationSeconds: Int,
    seeCreditsButton: FocusRequester,
    playNextEpisodeButton: FocusRequester,
    focusItemList: FocusItemList,
    canPlayNext: Boolean,
    showCredits: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    onCountDownLeftS: (Int?) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // Alpha only changes drawing, so when showCredits is true this button becomes invisible
        // but keeps its space, and the countdown button below does not move up.
        EndScreenButton(
            labelRes = primaryButtonId,
            onClick = onShowCreditsClick,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (showCredits) 0f else 1f),
            focusRequester = seeCreditsButton,
            focusItemList = focusItemList,
        )
        Spacer(
            Modifier.height(4.dp)
        )
        // Enabled is tied to showCredits, so this button is enabled exactly when the credits
        // button above is drawn invisible. The icon is shown only when canPlayNext is true.
        EndScreenCountDownButton(
            labelRes = secondaryButtonId,
            durationSeconds = durationSeconds,
            onClick = { onPlayNextEpisode(false) },
            onCountDownFinished = { onPlayNextEpisode(true) },
            onCountDownLeftS = onCountDownLeftS,
            focusItemList = focusItemList,
            focusRequester = playNextEpisodeButton,
            modifier = Modifier.fillMaxWidth(),
            iconRes = if (canPlayNext) R.drawable.ic_map_style_default else null,
            enabled = showCredits,
        )
    }
}
