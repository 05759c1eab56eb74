/*
 * Builds the footer of the next-episode end screen: an optional episode image beside or above the
 * actions from EndScreenRecommendationFooterActions. The targetPlatform parameter and the current
 * orientation pick the layout. A phone in portrait stacks the image over the actions in a Column;
 * every other case puts image, spacer and actions side by side in a Row. imageHidden both hides
 * the image and is passed on as autoplay, so the two always agree.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenRecommendationFooterActions
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage

@Composable
fun NextEpisodeRecommendationFooter(
    modifier: Modifier,
    targetPlatform: TargetPlatform,
    imageUrl: String?,
    imageHidden: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // This is read from LocalConfiguration, so a rotation recomposes the function and can switch
    // between the Column and Row branches.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Fixed at 10 seconds; the nullable type lets the same value pass unchanged to the
    // countdownSeconds parameter.
    val countdownSeconds: Int? = 10

    // Phone in portrait: image stacked above the actions
    if (targetPlatform == TargetPlatform.PHONE && !isLandscape) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In the Column a hidden image is removed entirely, so the actions move up into its
            // place.
            if (!imageHidden) {
                ProxyImage(
                    source = imageUrl,
                    modifier = Modifier
                        .height(50.dp)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
                        .fillMaxWidth(1f),
                    contentDescription = "",
                )
            }

            // The platform given to the actions comes from the context through getTargetPlatform,
            // not from the targetPlatform parameter that chose the layout.
            EndScreenRecommendationFooterActions(
                targetPlatform = LocalContext.current.getTargetPlatform(),
                firstButtonLabelRes = R.string.fade_out_button_text,
                countdownButtonLabelRes = R.string.play_button_text,
                countdownTextRes = R.string.countdown_description_text,
                countdownSeconds = countdownSeconds,
                focusable = true,
                autoplay = imageHidden,
                onShowCreditsClick = onShowCreditsClick,
                onPlayNextEpisode = onPlayNextEpisode,
            )
        }
    } else {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = modifier
        ) {
            // In a Row each fillMaxWidth fraction applies to the width still free when that child
            // is measured. On a 1000 px phone the image takes 400 px and the spacer takes 0.2 of
            // the remaining 600, which is 120 px. That leaves at most 480 px for the actions.
            val imageWidth = when (targetPlatform) {
                TargetPlatform.PHONE -> 0.4f
                else -> 0.3f
            }

            // Only a tablet in landscape widens the spacer to 0.35. A tablet in portrait reaches
            // this Row too but keeps 0.2, like every other platform.
            val footerWidth = when (targetPlatform) {
                TargetPlatform.PHONE -> 0.2f
                TargetPlatform.TABLET -> when (configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> 0.35f
                    else -> 0.2f
                }
                else -> 0.2f
            }

            ProxyImage(
                source = imageUrl,
                modifier = Modifier
                    .fillMaxWidth(imageWidth)
                    .alpha(if (imageHidden) 0f else 1f),
                contentDescription = "",
            )

            Spacer(modifier = Modifier.fillMaxWidth(footerWidth))

            EndScreenRecommendationFooterActions(
                targetPlatform = LocalContext.current.getTargetPlatform(),
                firstButtonLabelRes = R.string.fade_out_button_text,
                countdownButtonLabelRes = R.string.play_button_text,
                countdownTextRes = R.string.countdown_description_text,
                countdownSeconds = countdownSeconds,
                focusable = true,
                autoplay = imageHidden,
                onShowCreditsClick = onShowCreditsClick,
                onPlayNextEpisode = onPlayNextEpisode,
            )
        }
    }
}
