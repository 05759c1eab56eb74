package se.tv4.nordicplayer.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.video.UserTier
import kotlin.time.Duration.Companion.seconds

@Composable
public fun Player.getUserTier(): State<UserTier?> {
    // Keyed on the player, so recomposition reuses the same flow instead of restarting collection.
    val flow = remember(this) {
        // The loaded video is there once stream metadata is.
        metadata.map { if (it != null) playVideo.videoPlayback.userTier else null }
    }

    return flow.collectAsStateWithLifecycle(null)
}

@OptIn(FlowPreview::class)
@Composable
internal fun Player.isPlayingAd(): State<Boolean> {
    val flow = remember(this) {
        // Entering an ad shows at once, but leaving waits 500 ms, so a short gap between
        // back-to-back ads does not flash the non-ad UI. If the ad resumes within that window, the
        // pending false is dropped.
        currentAd.map { it != null }.distinctUntilChanged().debounce { if (it) 0L else 500L }
    }

    return flow.collectAsStateWithLifecycle(false)
}

/**
 * The ad-playing state of [player] for the app's own overlays over the player, which hide while
 * an ad plays (e.g. the content warning).
 */
@Composable
public fun rememberPlayerState(player: Player): State<Boolean> = player.isPlayingAd()

@OptIn(FlowPreview::class)
@Composable
internal fun Player.isPlayingUnwatchedAd(): State<Boolean> {
    val flow = remember(this) {
        // Ads already played count as not playing an unwatched ad, and use the same 500 ms delay on
        // exit.
        currentAd.map { it != null && !it.ad.isAlreadyPlayed }.distinctUntilChanged().debounce { if (it) 0L else 500L }
    }

    return flow.collectAsStateWithLifecycle(false)
}

@Composable
internal fun isPortraitLayout(): Boolean {
    return when (LocalUiType.current) {
        UiType.TV, UiType.CLIP -> false
        // Any orientation other than landscape, including undefined, counts as portrait.
        UiType.DEFAULT -> LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
    }
}

internal fun StateFlow<PlaybackState>.isBuffering() = map {
    it == PlaybackState.BUFFERING
}

internal fun Flow<Long?>.isAtBeginning() = map {
    // A null position counts as the beginning. Anything under 10000 ms also does.
    it == null || it < 10.seconds.inWholeMilliseconds
}

/**
 * Reading this without a provider throws, so every player UI must supply a type.
 */
internal val LocalUiType = staticCompositionLocalOf<UiType> {
    error("No ui type provided")
}
