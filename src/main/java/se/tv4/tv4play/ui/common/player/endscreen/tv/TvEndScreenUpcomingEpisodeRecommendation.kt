/*
 * Lays out the upcoming episode card and the next-episode footer, stacked at the bottom start of
 * an end screen. While credits are hidden, the card shows a 480 by 270 dp rounded image under a
 * dark gradient, with an optional subtitle image and the description text. While credits are
 * visible, the card is dropped and only the footer remains. The credits flag also drives
 * creditsOverlay on the outer Box and the footer's autoplayActive, so one value switches all
 * three. Clicks and the footer's play decision go straight to the caller's callbacks.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.creditsOverlay
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage

@Composable
internal fun UpcomingEpisodeRecommendation(
    imageUrl: String?,
    subtitle: String?,
    upcomingEpisodeDescription: String,
    isCreditsVisible: Boolean,
    onShowCreditsClick: () -> Unit,
    onOpenRecommendedTitles: (playNextEpisode: Boolean) -> Unit,
) {

    // The outer Box gets no modifier other than the one creditsOverlay returns for the current
    // credits flag.
    Box(
        modifier = creditsOverlay(isCreditsVisible),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart),
        ) {
            // The card is composed only while credits are hidden, which leaves the footer alone at
            // the bottom while credits are visible.
            if (!isCreditsVisible) {
                Box(
                    modifier = Modifier
                        .padding(start = 36.dp, bottom = 64.dp)
                        .clip(RoundedCornerShape(8.dp)),
                ) {
                    ProxyImage(
                        source = imageUrl,
                        modifier = Modifier
                            .width(480.dp)
                            .height(270.dp),
                        contentDescription = "",
                    )
                    // The overlay repeats the image's 480 by 270 dp size so the gradient covers it
                    // exactly. Changing one size without the other would leave part of the image
                    // uncovered or shade past its edge.
                    Box(
                        Modifier
                            .width(480.dp)
                            .height(270.dp)
                            .background(
                                Brush.verticalGradient(
                                    0f to Color(0x00000000),
                                    1f to Color(0xE5000000),
                                ),
                            ),
                    ) {
                        // fillMaxHeight together with Arrangement.Bottom pushes the subtitle image
                        // and the description into the lower, darkest part of the gradient.
                        Column(
                            Modifier.fillMaxHeight(1f),
                            verticalArrangement = Arrangement.Bottom,
                        ) {
                            // Null, empty and whitespace-only subtitles are treated alike and skip
                            // the subtitle image.
                            if (!subtitle.isNullOrBlank()) {
                                ProxyImage(
                                    subtitle,
                                    modifier = Modifier
                                        .fillMaxSize(.5f)
                                        .padding(start = 24.dp),
                                    alignment = Alignment.TopStart,
                                    contentDescription = "",
                                )
                            }
                            Text(
                                upcomingEpisodeDescription,
                                modifier = Modifier.padding(24.dp),
                                style = TextStyle(
                                    color = Color(0xB2FFFFFF),
                                    fontSize = 12.sp,
                                ),
                            )
                        }
                    }
                }
            }
            // The footer is fixed to a 10 second countdown and is not focusable, and its
            // autoplayActive follows the credits flag. Its play callback is the caller's
            // onOpenRecommendedTitles, so the Boolean the footer reports reaches the caller
            // unchanged.
            NextEpisodeFooter(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 36.dp, top = 0.dp, end = 36.dp, bottom = 36.dp),
                firstButtonLabelRes = R.string.playerAutoplayGoToNextEpisodeTitle,
                countdownButtonLabelRes = R.string.playerAutoplayGoToNextEpisodeCount,
                countdownTextRes = R.string.playerAutoplayGoToNextEpisodeBody,
                countdownSeconds = 10,
                title = "",
                imageUrl = null,
                focusable = false,
                autoplayActive = isCreditsVisible,
                onShowCreditsClick = onShowCreditsClick,
                onPlayNextEpisode = onOpenRecommendedTitles,
            )
        }
    }
}
