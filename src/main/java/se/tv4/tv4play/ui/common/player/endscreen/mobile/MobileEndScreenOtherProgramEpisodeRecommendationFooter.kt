/*
 * Lays out the footer of the other-program episode recommendation, choosing the layout by screen
 * orientation and target platform. responsiveFooter reads the current configuration and hands
 * every argument to layoutRowFooter in landscape or to layoutColumnFooter otherwise. Each layout
 * places OtherProgramEpisodeImageCard beside or above EndScreenRecommendationFooterActions. The
 * actions always get one fixed set of string resources, a 10-second countdown, autoplay off and
 * focusable on. The card width follows the targetPlatform argument, while the actions read the
 * platform from LocalContext.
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
fun responsiveFooter(
    modifier: Modifier,
    progressPercent: Int?,
    durationMinutes: Int?,
    actionText: String?,
    title: String?,
    subtitle: String?,
    description: String?,
    imageUrl: String?,
    items: List<String>?,
    onOpenRecommendedTitles: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    targetPlatform: TargetPlatform,
) {
    // Reading LocalConfiguration makes this composable recompose when the configuration changes,
    // so rotating the device swaps the layout.
    val configuration = LocalConfiguration.current
    // Any orientation other than landscape, including undefined, falls through to the column
    // layout.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    if (isLandscape) {
        layoutRowFooter(modifier, progressPercent, durationMinutes, actionText, title, subtitle, description, imageUrl, items, onOpenRecommendedTitles, onPlayNextEpisode, targetPlatform)
    } else {
        layoutColumnFooter(modifier, progressPercent, durationMinutes, actionText, title, subtitle, description, imageUrl, items, onOpenRecommendedTitles, onPlayNextEpisode, targetPlatform)
    }
}

/**
 * Landscape layout: the card and the actions sit side by side, bottom-aligned so their lower edges
 * line up.
 */
@Composable
fun layoutRowFooter(
    modifier: Modifier,
    progressPercent: Int?,
    durationMinutes: Int?,
    actionText: String?,
    title: String?,
    subtitle: String?,
    description: String?,
    imageUrl: String?,
    items: List<String>?,
    onOpenRecommendedTitles: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    targetPlatform: TargetPlatform,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Row measures each unweighted child against the width left after the earlier children, so
        // this fraction is of the Row's full inner width. On a 400 dp row a phone card takes 200
        // dp and any other platform 140 dp.
        OtherProgramEpisodeImageCard(
            modifier = Modifier
                .fillMaxWidth(
                    if (targetPlatform == TargetPlatform.PHONE) {
                        0.5F
                    } else {
                        0.35F
                    },
                )
                .alpha(1F),
            title = title,
            subtitle = subtitle,
            description = description,
            items = items,
            progressPercent = progressPercent,
            imageUrl = imageUrl,
            durationMinutes = durationMinutes,
        )

        if (targetPlatform == TargetPlatform.PHONE) {
            Spacer(Modifier.width(16.dp))
        } else {
            // Here the fraction applies to what the card left over. With a 1000 dp row the card
            // takes 350 dp and this spacer takes 35% of the remaining 650, about 227 dp, leaving
            // about 423 dp for the actions.
            Spacer(Modifier.fillMaxWidth(0.35f))
        }

        // The button labels, countdown text and 10-second countdown are fixed for this kind of
        // recommendation, and actionText becomes the actions' title.
        EndScreenRecommendationFooterActions(
            targetPlatform = LocalContext.current.getTargetPlatform(),
            firstButtonLabelRes = R.string.end_screen_recommendation_other_program_episode_copy1,
            countdownButtonLabelRes = R.string.end_screen_recommendation_other_program_episode_copy2,
            countdownTextRes = R.string.end_screen_recommendation_other_program_episode_copy3,
            countdownSeconds = 10,
            title = actionText,
            focusable = true,
            autoplay = false,
            onShowCreditsClick = onOpenRecommendedTitles,
            onPlayNextEpisode = onPlayNextEpisode,
        )
    }
}

/**
 * Layout for any non-landscape orientation: only phones stack the card over the actions, and other
 * platforms keep a side-by-side row.
 */
@Composable
fun layoutColumnFooter(
    modifier: Modifier,
    progressPercent: Int?,
    durationMinutes: Int?,
    actionText: String?,
    title: String?,
    subtitle: String?,
    description: String?,
    imageUrl: String?,
    items: List<String>?,
    onOpenRecommendedTitles: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    targetPlatform: TargetPlatform,
) {
    if (targetPlatform == TargetPlatform.PHONE) {
        // Top-start column: the card at full width, an 8 dp gap, then the actions underneath.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OtherProgramEpisodeImageCard(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .alpha(1F),
                title = title,
                subtitle = subtitle,
                description = description,
                items = items,
                progressPercent = progressPercent,
                imageUrl = imageUrl,
                durationMinutes = durationMinutes,
            )

            Spacer(Modifier.height(8.dp))

            EndScreenRecommendationFooterActions(
                targetPlatform = LocalContext.current.getTargetPlatform(),
                firstButtonLabelRes = R.string.end_screen_recommendation_other_program_episode_copy1,
                countdownButtonLabelRes = R.string.end_screen_recommendation_other_program_episode_copy2,
                countdownTextRes = R.string.end_screen_recommendation_other_program_episode_copy3,
                countdownSeconds = 10,
                title = actionText,
                focusable = true,
                autoplay = false,
                onShowCreditsClick = onOpenRecommendedTitles,
                onPlayNextEpisode = onPlayNextEpisode,
            )
        }
    } else {
        // Non-phone portrait row: the card takes half the row width, a fixed 16 dp gap follows,
        // and the actions get whatever width is left.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Bottom,
        ) {
            OtherProgramEpisodeImageCard(
                modifier = Modifier
                    .fillMaxWidth(.5f)
                    .alpha(1F),
                title = title,
                subtitle = subtitle,
                description = description,
                items = items,
                progressPercent = progressPercent,
                imageUrl = imageUrl,
                durationMinutes = durationMinutes,
            )

            Spacer(Modifier.width(16.dp))

            // These are the same action arguments as in the other two branches, so a change to
            // labels or countdown has to be repeated in all three calls.
            EndScreenRecommendationFooterActions(
                targetPlatform = LocalContext.current.getTargetPlatform(),
                firstButtonLabelRes = R.string.end_screen_recommendation_other_program_episode_copy1,
                countdownButtonLabelRes = R.string.end_screen_recommendation_other_program_episode_copy2,
                countdownTextRes = R.string.end_screen_recommendation_other_program_episode_copy3,
                countdownSeconds = 10,
                title = actionText,
                focusable = true,
                autoplay = false,
                onShowCreditsClick = onOpenRecommendedTitles,
                onPlayNextEpisode = onPlayNextEpisode,
            )
        }
    }
}
