/*
 * Shows live-channel metadata in the player and builds the overlay background that sits behind the
 * player controls. ChannelMetadata finds the channel matching the asset id through the view model
 * and shows a spinner until one is found. It then hands the channel's logo, its title and its
 * first EPG entry to the player library's metadata view.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import se.tv4.nordicplayer.ui.ChannelMetadata as PlayerChannelMetadata
import se.tv4.nordicplayer.util.whenTrue
import se.tv4.nordicplayer.ui.isPortraitLayout
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.misc.getSummary
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel

@Composable
fun ChannelMetadata(
    assetId: String,
    playerViewModel: PlayerViewModel,
) {
    // Starts as null, which selects the spinner branch below until the lookup assigns a channel.
    val channel = remember {
        mutableStateOf<Channel?>(null)
    }

    // Reruns when assetId changes. If no channel id matches, find yields null and the spinner
    // stays.
    LaunchedEffect(assetId) {
        channel.value = playerViewModel.getChannels().find { it.id == assetId }
    }

    val maybeChannel = channel.value

    if (maybeChannel == null) {
        LoadingSpinner(false)
    } else {
        // The first EPG entry is taken as the one currently airing. On an empty list getOrNull
        // gives null, so every value below is null instead of throwing.
        val epgItem = maybeChannel.epgItems.getOrNull(0)
        val startTime = epgItem?.start?.let { DateTimeUtils.formatDate(it.time) }
        val endTime = epgItem?.end?.let { DateTimeUtils.formatDate(it.time) }
        val currentlyAiringTitle = epgItem?.title
        val currentlyAiringSynopsis = epgItem?.let { it.synopsis.getSummary() }

        PlayerChannelMetadata(
            maybeChannel.logo?.url,
            maybeChannel.title,
            currentlyAiringTitle,
            currentlyAiringSynopsis,
            startTime,
            endTime,
        )
    }
}

@Composable
fun Modifier.defaultOverlayBackground(
    color: Color = Color.White,
    topAlpha: Float = 0.1f,
    bottomAlpha: Float = 0.3f,
): Modifier {
    val isPortrait = isPortraitLayout()
    // With the defaults, white is drawn at 0.1 alpha in portrait and at 0.3 otherwise.
    val backgroundColor = if (isPortrait) {
        color.copy(alpha = topAlpha)
    } else {
        color.copy(alpha = bottomAlpha)
    }
    val shape = RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 8.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    )
    // then keeps any modifiers the caller applied before this one.
    return this.then(
        Modifier
            .background(color = backgroundColor, shape = shape)
            // Outside portrait layout an extra dark layer is drawn on top
            .whenTrue(!isPortrait) {
                background(
                    color = Color.Black.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                )
            },
    )
}
