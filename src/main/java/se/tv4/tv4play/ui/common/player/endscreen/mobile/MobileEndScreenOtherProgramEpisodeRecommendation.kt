/*
 * Draws the mobile end-screen overlay that recommends an episode of another program. It is a box
 * styled by creditsOverlay with false, a header wired only to onClose, and a footer anchored at
 * the bottom start. Every content argument and callback passes unchanged to responsiveFooter,
 * which picks a row or column layout.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.ui.common.player.endscreen.MobileEndScreenRecommendationHeader
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.endscreen.creditsOverlay

@Composable
fun recommendationOverlay(
    targetPlatform: TargetPlatform,
    actionText: String?,
    title: String?,
    subtitle: String?,
    description: String?,
    items: List<String>?,
    progressPercent: Int?,
    imageUrl: String?,
    durationMinutes: Int?,
    onPlayNextEpisode: (Boolean) -> Unit,
    onOpenRecommendedTitles: () -> Unit,
    onClose: () -> Unit,
) {
    // creditsOverlay always gets false here, while countdownRecommendation forwards its autoplay
    // flag instead.
    Box(modifier = creditsOverlay(false)) {
        MobileEndScreenRecommendationHeader(onClose = onClose)

        // The padding comes after fillMaxWidth, so the footer spans the full box width with its
        // content inset 16 dp at the sides and 32 dp at top and bottom; align works because this
        // call is inside the Box scope.
        responsiveFooter(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .align(Alignment.BottomStart)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            progressPercent = progressPercent,
            durationMinutes = durationMinutes,
            actionText = actionText,
            title = title,
            subtitle = subtitle,
            description = description,
            imageUrl = imageUrl,
            items = items,
            onOpenRecommendedTitles = onOpenRecommendedTitles,
            onPlayNextEpisode = onPlayNextEpisode,
            targetPlatform = targetPlatform,
        )
    }
}
