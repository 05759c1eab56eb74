/*
 * Composable headers that show what is playing. One is a channel header with an optional logo,
 * titles and a series line. The other is a video header built from a Video's title, description,
 * season and episode. PlayerMetadata reads the current PlayVideo from a State and hands its video
 * to VideoMetadata. It shows nothing when the UI type is CLIP or no video is loaded. Both headers
 * use the same start padding rule, 36 dp on TV and 8 dp otherwise, and draw their secondary lines
 * at 70 percent alpha.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.Video
import se.tv4.nordicplayer.video.VideoType

@Composable
fun ChannelMetadata(
    channelLogo: String?,
    channelName: String,
    title: String?,
    subTitle: String?,
    seriesTitle: String?,
    episodeTitle: String?,
    imageProxyUrl: String = "https://imageproxy.example",
) {
    val uiType = LocalUiType.current
    val padding = if (uiType == UiType.TV) 36 else 8
    Column(
        modifier = Modifier
            .padding(start = padding.dp, top = 9.dp),
    ) {
        val logoSize = 44.dp
        // The proxied image is sized in pixels. At a density of 2.0 the 44 dp logo becomes 88 px,
        // rounded to the nearest integer.
        val logoSizePx = with(LocalDensity.current) { logoSize.toPx() }.roundToInt()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Without a logo the row holds only the channel name, which then starts at the padded
            // edge.
            channelLogo?.let {
                ProxiedImage(
                    channelLogo,
                    logoSizePx,
                    proxyBase = imageProxyUrl,
                    modifier = Modifier.size(logoSize).padding(end = 12.dp),
                )
            }

            Text(
                text = channelName,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Title and subtitle are each skipped when null and cut to two lines with an ellipsis.
        title?.let {
            Text(
                modifier = Modifier.padding(top = 6.dp),
                text = title,
                style = MaterialTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        subTitle?.let {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = subTitle,
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // An episode title is shown only after a series title; an episode title without a series
        // title is dropped.
        if (seriesTitle != null) {
            Row(
                modifier = Modifier.padding(top = 8.dp).alpha(0.7f),
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = seriesTitle,
                    style = MaterialTheme.typography.labelLarge,
                )
                // The " - " joiner is drawn only when both parts exist, so a lone series title has
                // no trailing dash.
                if (episodeTitle != null) {
                    Text(
                        text = " - ",
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Text(
                        text = episodeTitle,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}

@Composable
fun ColumnScope.PlayerMetadata(
    videoState: State<PlayVideo?>,
    overrides: Overrides,
) {
    // Clips show no metadata
    if (LocalUiType.current == UiType.CLIP) return
    // Reading value during composition subscribes this composable to the state, so a new PlayVideo
    // redraws the header; null draws nothing.
    val playVideo = videoState.value
    if (playVideo != null) {
        VideoMetadata(playVideo.videoPlayback.video)
    }
}

@Composable
fun VideoMetadata(video: Video) {
    val uiType = LocalUiType.current
    val padding = if (uiType == UiType.TV) 36 else 8
    Column(
        modifier = Modifier
            .padding(start = padding.dp, top = 9.dp),
    ) {
        // Clips always show their own title, other videos prefer the series title when there is one
        val heading = if (video.type == VideoType.CLIP) video.title else video.seriesTitle ?: video.title
        Text(
            text = heading,
            style = MaterialTheme.typography.titleMedium,
        )

        // Descriptions are skipped when null and cut to four lines with an ellipsis.
        video.description?.let {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = it,
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
        }

        val spacing = 4.dp
        Row(
            modifier = Modifier.alpha(0.7f).padding(top = spacing),
            horizontalArrangement = Arrangement.Start,
        ) {
            // With season 2 and episode 5 the row reads season text, separator, episode text. With
            // only episode 5 it has just the episode text. With only season 2 there is no
            // separator.
            val episode = video.episodeNumber
            val season = video.seasonNumber
            if (season != null) {
                Text(
                    text = stringResource(R.string.nordic_player_metadata_season, season),
                    style = MaterialTheme.typography.labelLarge,
                )
                if (episode != null) {
                    Separator(Modifier.align(Alignment.CenterVertically).padding(horizontal = spacing))
                }
            }
            if (episode != null) {
                // The episode string takes both the episode number and the video title as format
                // arguments.
                Text(
                    text = stringResource(R.string.nordic_player_metadata_episode, episode, video.title),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
