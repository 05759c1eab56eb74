/*
 * Chooses and builds the footer of the end-screen recommendation from device orientation and
 * target platform. OrientationAwareFooter sends landscape to RowFooter and every other orientation
 * to PlatformFooter, which splits again into a phone column or a row. Each layout pairs an
 * UpcomingEpisodeImageCard with EndScreenRecommendationFooterActions, giving the actions the same
 * string resources, the value 10, focusable = false and the caller's callbacks. No state is held
 * here; every choice is recomputed on each composition.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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

@Composable
fun OrientationAwareFooter(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    upcomingEpisodeDescription: String,
    onShowCreditsClick: () -> Unit,
    onOpenRecommendedTitles: (Boolean) -> Unit,
    targetPlatform: TargetPlatform,
    autoplayEnabled: Boolean,
) {
    // Reading LocalConfiguration makes this recompose when the device rotates, so the layout
    // switches without any extra state.
    val configuration = LocalConfiguration.current

    // Only an exact landscape value takes the row layout; portrait, square or undefined
    // orientations all fall through to PlatformFooter.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        RowFooter(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            upcomingEpisodeDescription = upcomingEpisodeDescription,
            onShowCreditsClick = onShowCreditsClick,
            onOpenRecommendedTitles = onOpenRecommendedTitles,
            targetPlatform = targetPlatform,
            autoplayEnabled = autoplayEnabled,
        )
    } else {
        PlatformFooter(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            upcomingEpisodeDescription = upcomingEpisodeDescription,
            onShowCreditsClick = onShowCreditsClick,
            onOpenRecommendedTitles = onOpenRecommendedTitles,
            targetPlatform = targetPlatform,
            autoplayEnabled = autoplayEnabled,
        )
    }
}

@Composable
fun RowFooter(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    upcomingEpisodeDescription: String,
    onShowCreditsClick: () -> Unit,
    onOpenRecommendedTitles: (Boolean) -> Unit,
    targetPlatform: TargetPlatform,
    autoplayEnabled: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // In a Row, an unweighted child's fraction applies to the width still free, so the first
        // child gets half the row on phone and 35% elsewhere.
        val imageWidth = if (targetPlatform == TargetPlatform.PHONE) 0.5f else 0.35f
        UpcomingEpisodeImageCard(
            modifier = Modifier
                .fillMaxWidth(imageWidth)
                .alpha(if (autoplayEnabled) 0f else 1f),
            imageUrl = title,
            logoUrl = subtitle,
            upcomingEpisodeDescription = upcomingEpisodeDescription,
        )

        // The spacer's fraction applies to what the card leaves. For example, on a non-phone the
        // card takes 35% of the row and this spacer takes 0.35 × 65% ≈ 22.75%.
        Spacer(modifier = if (targetPlatform == TargetPlatform.PHONE) Modifier.width(16.dp) else Modifier.fillMaxWidth(0.35f))

        // The platform passed here is read from LocalContext, not taken from the targetPlatform
        // parameter, so it can differ from the value that sized the card. The Boolean callback is
        // forwarded unchanged as onPlayNextEpisode.
        EndScreenRecommendationFooterActions(
            LocalContext.current.getTargetPlatform(),
            R.string.end_screen_show_credits,
            R.string.end_screen_recommendations,
            R.string.end_screen_recommendations_countdown,
            10,
            focusable = false,
            autoplay = autoplayEnabled,
            onShowCreditsClick = onShowCreditsClick,
            onPlayNextEpisode = onOpenRecommendedTitles
        )
    }
}

@Composable
fun PlatformFooter(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    upcomingEpisodeDescription: String,
    onShowCreditsClick: () -> Unit,
    onOpenRecommendedTitles: (Boolean) -> Unit,
    targetPlatform: TargetPlatform,
    autoplayEnabled: Boolean,
) {
    // Computed once and shared by both branches. Alpha 0 hides the card but keeps its measured
    // size, so the actions do not move when autoplay toggles.
    val alpha = if (autoplayEnabled) 0f else 1f

    // On a phone in portrait, the card spans the full width with the actions stacked below it and
    // an 8dp gap between them.
    if (targetPlatform == TargetPlatform.PHONE) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UpcomingEpisodeImageCard(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .alpha(alpha),
                imageUrl = title,
                logoUrl = subtitle,
                upcomingEpisodeDescription = upcomingEpisodeDescription,
            )

            Spacer(modifier = Modifier.height(8.dp))

            EndScreenRecommendationFooterActions(
                LocalContext.current.getTargetPlatform(),
                R.string.end_screen_show_credits,
                R.string.end_screen_recommendations,
                R.string.end_screen_recommendations_countdown,
                10,
                focusable = false,
                autoplay = autoplayEnabled,
                onShowCreditsClick = onShowCreditsClick,
                onPlayNextEpisode = onOpenRecommendedTitles
            )
        }
    } else {
        // Other platforms in portrait use a row: the card takes half the width, with a fixed 16dp
        // gap before the actions.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            UpcomingEpisodeImageCard(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .alpha(alpha),
                imageUrl = title,
                logoUrl = subtitle,
                upcomingEpisodeDescription = upcomingEpisodeDescription,
            )

            Spacer(modifier = Modifier.width(16.dp))

            EndScreenRecommendationFooterActions(
                LocalContext.current.getTargetPlatform(),
                R.string.end_screen_show_credits,
                R.string.end_screen_recommendations,
                R.string.end_screen_recommendations_countdown,
                10,
                focusable = false,
                autoplay = autoplayEnabled,
                onShowCreditsClick = onShowCreditsClick,
                onPlayNextEpisode = onOpenRecommendedTitles
            )
        }
    }
}
