/*
 * Draws a 16:9 card with rounded corners for an episode of another program. The image fills the
 * card, and a vertical gradient from transparent to a heavy overlay colour darkens it toward the
 * bottom. Over that, a bottom-aligned Column shows the title, the metadata and a secondary line.
 * The card's height follows from its width through the aspect ratio. A null title becomes empty
 * text, and a null subtitle or duration is left out of the secondary line.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EpisodeMetadata
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage

@Composable
fun OtherProgramEpisodeImageCard(
    modifier: Modifier,
    imageUrl: String?,
    title: String?,
    description: String?,
    items: List<String>?,
    progressPercent: Int?,
    subtitle: String?,
    durationMinutes: Int?,
) {
    val imageAspectRatio = 16f / 9f
    // Zero or negative durations are treated like null, so no minute label is shown for them.
    val progressTotalMinutes = durationMinutes?.takeIf { time ->
        time > 0
    }
    val durationLabel = progressTotalMinutes?.let { time ->
        stringResource(R.string.time_minute, time)
    }
    // joinToString uses its default ", " separator. A subtitle and a 45-minute duration give the
    // subtitle, a comma and the time_minute text for 45. With both null the line is empty, but its
    // padding still takes space.
    val contentText = listOfNotNull(subtitle, durationLabel).joinToString()

    // Clipping comes after aspectRatio, so the image and the gradient are both cut to the 8 dp
    // rounded corners of the sized card.
    Box(
        modifier = modifier
            .aspectRatio(imageAspectRatio)
            .clip(shape = RoundedCornerShape(8.dp))
    ) {
        ProxyImage(
            modifier = Modifier.fillMaxSize(1f),
            contentDescription = "",
            source = imageUrl
        )

        // The colour stops span the full card height, from bg_transparent at the top to
        // bg_overlay_heavy at the bottom, behind the text.
        val defaultGradient = Brush.verticalGradient(
            colorStops = arrayOf(
                0f to colorResource(R.color.bg_transparent),
                1f to colorResource(R.color.bg_overlay_heavy)
            )
        )

        Box(
            modifier = Modifier
                .fillMaxSize(1f)
                .background(defaultGradient)
        ) {
            // Bottom arrangement pushes the texts to the lower edge of the card, where the
            // gradient is darkest.
            Column(
                modifier = Modifier.fillMaxHeight(1f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    text = title ?: "",
                    style = TextStyle(
                        color = colorResource(R.color.content_default),
                        fontSize = 24.sp
                    )
                )

                EpisodeMetadata(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 0.dp)
                        .wrapContentWidth(),
                    label = description,
                    tags = items,
                    episodeCount = progressPercent
                )

                Text(
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 24.dp),
                    text = contentText,
                    style = TextStyle(
                        color = colorResource(R.color.content_secondary),
                        fontSize = 14.sp
                    )
                )
            }
        }

        AndroidView(
            modifier = Modifier.align(Alignment.TopStart),
            factory = { context ->
                View(context)
            }
        )
    }
}
