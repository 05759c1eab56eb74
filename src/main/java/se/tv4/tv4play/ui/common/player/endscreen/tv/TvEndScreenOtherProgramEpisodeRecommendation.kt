/*
 * Renders a TV end-screen card that recommends an episode from another program. The card is a
 * 480×270 thumbnail under a dark bottom gradient, with a floating status label, the title, episode
 * metadata and a broadcast/episode line stacked on top. Below the card sits a NextEpisodeFooter
 * row. Every data parameter is nullable and only displayed. The two callbacks go unchanged into
 * the footer, which owns the buttons. The overlay is built with creditsOverlay(false), and the
 * footer gets autoplayActive = false and focusable = true, unlike the countdown screen, which
 * passes its own visibility flag to both.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EpisodeMetadata
import se.tv4.tv4play.ui.common.player.endscreen.creditsOverlay
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage
import se.tv4.tv4play.ui.common.widgets.labels.TV4Label

/**
 * Null parameters degrade quietly: a null title shows an empty Text, a null broadcastTimeStamp and
 * a null or non-positive episodeNumber are left out of the bottom line, and null thumbnail, plot
 * and tags are passed straight on to their widgets.
 */
@Composable
fun OtherProgramEpisodeRecommendation(
    programId: Int?,
    programName: String?,
    thumbnail: String?,
    title: String?,
    plot: String?,
    tags: List<String>?,
    seasonNumber: Int?,
    broadcastTimeStamp: String?,
    episodeNumber: Int?,
    onOpenRecommendedTitlesClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit
) {
    // The outer Box anchors content at TopStart, but the inner Column aligns itself to
    // BottomStart, so the card and the footer sit together in the bottom-left corner of the
    // overlay.
    Box(
        modifier = creditsOverlay(false),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A start padding of 32 + 4 = 36 dp matches the footer's 36 dp start padding, so the
            // thumbnail's left edge lines up with the buttons. The 8 dp clip rounds the image and
            // the gradient together because both are children of this Box.
            Box(
                modifier = Modifier
                    .padding(
                        start = 32.dp + 4.dp,
                        top = 0.dp,
                        bottom = 64.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
            ) {

                // The image and the gradient Box below share the same 480×270 size, so the
                // gradient covers the thumbnail exactly.
                ProxyImage(
                    source = thumbnail,
                    modifier = Modifier
                        .width(480.dp)
                        .height(270.dp),
                    contentDescription = ""
                )

                // The vertical gradient runs from fully transparent at the top to mostly opaque
                // black at the bottom. It darkens only the lower area where the text is drawn, so
                // the text stays readable over any thumbnail.
                Box(
                    modifier = Modifier
                        .width(480.dp)
                        .height(270.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                0f to Color(0x00000000),
                                1f to Color(0xE5000000)
                            )
                        )
                ) {
                    // Arrangement.Bottom packs the children against the bottom edge, so short
                    // content hugs the bottom of the thumbnail instead of starting at its top.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // A floating status label.
                        AndroidView(
                            factory = { context ->
                                TV4Label(context).apply {
                                    layoutType = TV4Label.TV4LabelLayoutType.FLOATING
                                    showStatusLabel()
                                }
                            },
                            modifier = Modifier
                                .padding(
                                    horizontal = 24.dp
                                )
                        )
                        // With a null title the Text still renders empty and keeps its 8 dp top
                        // padding, so the layout below it does not shift.
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 24.dp,
                                    top = 8.dp,
                                    end = 24.dp,
                                ),
                            text = title ?: "",
                            style = TextStyle(color = colorResource(R.color.sprucedGrey), fontSize = 28.sp)
                        )
                        // wrapContentWidth lets the metadata take its natural width instead of
                        // stretching across the 480 dp column. Its bottom padding is 0 because the
                        // following Text supplies the 8 dp gap.
                        EpisodeMetadata(
                            modifier = Modifier
                                .padding(
                                    start = 24.dp,
                                    top = 8.dp,
                                    end = 24.dp,
                                    bottom = 0.dp
                                )
                                .wrapContentWidth(),
                            label = plot,
                            tags = tags,
                            episodeCount = seasonNumber,
                        )
                        // The line is built as a list joined with joinToString's default ", "
                        // separator. For example, a timestamp plus episode 3 gives "<timestamp>,
                        // <episode 3 string>", one of them gives just that part, and neither gives
                        // an empty string.
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 24.dp,
                                    top = 8.dp,
                                    end = 24.dp,
                                    bottom = 24.dp
                                ),
                            text = buildList {
                                broadcastTimeStamp?.let { add(it) }
                                // A null episodeNumber counts as 0 here, so both null and 0 (or
                                // negative values) leave the episode text out.
                                if ((episodeNumber ?: 0) > 0) {
                                    add(stringResource(id = R.string.episode_number, episodeNumber ?: -1))
                                }
                            }.joinToString(),
                            style = TextStyle(color = colorResource(R.color.requestedGrey), fontSize = 12.sp)
                        )
                    }
                }
            }

            // onOpenRecommendedTitlesClick fills the footer's onShowCreditsClick slot, while
            // onPlayNextEpisode passes straight through. imageUrl is null, and autoplayActive is
            // false.
            NextEpisodeFooter(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 36.dp,
                        top = 0.dp,
                        end = 36.dp,
                        bottom = 36.dp
                    ),
                firstButtonLabelRes = R.string.end_screen_related,
                countdownButtonLabelRes = R.string.end_screen_watch,
                countdownTextRes = R.string.end_screen_watch_episode_countdown,
                countdownSeconds = programId,
                title = programName,
                imageUrl = null,
                focusable = true,
                autoplayActive = false,
                onShowCreditsClick = onOpenRecommendedTitlesClick,
                onPlayNextEpisode = onPlayNextEpisode
            )
        }
    }
}
