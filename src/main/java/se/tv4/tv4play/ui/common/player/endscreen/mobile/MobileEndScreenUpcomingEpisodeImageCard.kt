/*
 * Draws a 16:9 card with rounded corners that previews the upcoming episode. A proxied image fills
 * the card, and a vertical grey-to-black gradient box is layered over it. Inside that box, a
 * column places an optional logo above the description text. Later children of a Box draw on top
 * of earlier ones, which is why the gradient and text appear over the image.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage

@Composable
fun UpcomingEpisodeImageCard(
    modifier: Modifier,
    imageUrl: String?,
    logoUrl: String?,
    upcomingEpisodeDescription: String,
) {
    // The height comes from the width, so a card 320dp wide is 180dp tall. Clipping happens after
    // sizing, so the 8dp corners cut the image and the gradient alike.
    Box(
        modifier = modifier
            .aspectRatio(ratio = 16f / 9f)
            .clip(RoundedCornerShape(8.dp))
    ) {
        ProxyImage(
            source = imageUrl,
            modifier = Modifier.fillMaxSize(),
            contentDescription = ""
        )

        // The overlay runs from the grey container colour at the top to black at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        0f to colorResource(R.color.grey_container_background),
                        1f to colorResource(R.color.black)
                    )
                )
        ) {
            Column(
                modifier = Modifier.fillMaxHeight()
            ) {
                // A null, empty or whitespace-only logo URL skips the logo entirely. The
                // description text then moves up to the top of the column.
                if(!logoUrl.isNullOrBlank()) {
                    // The logo takes 40% of the available width. Because padding follows the size
                    // modifier, the 24dp start inset is taken from inside that 40% rather than
                    // added to it.
                    ProxyImage(
                        modifier = Modifier
                            .fillMaxWidth(0.4f)
                            .align(Alignment.Start)
                            .padding(start = 24.dp),
                        source = logoUrl,
                        contentDescription = "",
                    )
                }
                // Padding of 24dp on every side lines the text up with the logo's start inset.
                Text(
                    modifier = Modifier.padding(24.dp),
                    text = upcomingEpisodeDescription,
                    style = TextStyle(
                        fontSize = 14.sp,
                        color = colorResource(R.color.white),
                    )
                )
            }

        }
    }
}
