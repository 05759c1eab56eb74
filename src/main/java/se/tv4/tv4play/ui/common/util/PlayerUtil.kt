/*
 * When the player view model's content state becomes a load error, this reports that error to the
 * player. It first walks the exception's cause chain to find a VideoLoadException, unwrapping each
 * ExoPlaybackException by its type. If the load error also carries a playable asset, it rebuilds
 * that exception with display details taken from the asset: a fallback title, a relative "playable
 * from" label, and the background image and color. The reported asset id comes from the exception
 * details first, then from the asset.
 */
package se.tv4.tv4play.ui.common.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.media3.exoplayer.ExoPlaybackException
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.reportPlaybackError
import se.tv4.nordicplayer.video.VideoLoadErrorDetails
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelTextUtils

@Composable
fun handlePlayerLoadErrors(player: Player, playerViewModel: PlayerViewModel) {
    // observeAsState yields null until the LiveData emits, so the safe cast below gives null and
    // nothing is reported.
    val contentState by playerViewModel.contentState.observeAsState()
    val loadError = contentState as? ContentState.LoadError
    val context = LocalContext.current

    // Re-runs whenever the load error changes
    LaunchedEffect(loadError) {
        if (loadError == null) return@LaunchedEffect

        // A load error without an exception is never reported.
        var error: Exception = loadError.exception ?: return@LaunchedEffect
        // Walk the cause chain looking for the VideoLoadException carrying the error details
        var current: Throwable? = error
        // The walk stops at the first VideoLoadException, or at null when the chain runs out, so
        // current is then either the match or null.
        while (current != null && current !is VideoLoadException) {
            current = when (current) {
                is ExoPlaybackException -> {
                    // Each getter is read only for its matching type, because reading the wrong
                    // one throws; any other type ends the walk with null.
                    when (current.type) {
                        ExoPlaybackException.TYPE_SOURCE -> current.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> current.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> current.unexpectedException
                        else -> null
                    }
                }
                else -> current.cause
            }
        }
        val videoLoadException = current as? VideoLoadException
        val playableAsset = loadError.playableAsset

        // Enrichment needs both values; otherwise the original exception is reported unchanged.
        if (playableAsset != null && videoLoadException != null) {
            videoLoadException.details.apply {
                // The rebuilt exception keeps the found exception's cause, but it replaces any
                // outer wrappers, such as the ExoPlaybackException, in what gets reported.
                error = VideoLoadException(
                        VideoLoadErrorDetails(
                                assetId = assetId,
                                errorType = errorType,
                                errorCode = errorCode,
                                message = message,
                                title = title ?: playableAsset.title,
                                labelText = playableAsset.playableFrom?.iso?.let { time ->
                                    TV4LabelTextUtils.formatRelativeDate(context, time.time)
                                },
                                backgroundImageBlurHash = playableAsset.image?.blurHash,
                                backgroundImageUrl = playableAsset.image?.url,
                                color = playableAsset.image?.hexColor,
                                countdown = countdown,
                                isLive = isLive,
                                streamingLocations = streamingLocations,
                                playUrl = playUrl
                        ),
                        videoLoadException.cause
                )
            }
        }

        // The id is taken from the found exception's details, then from the asset's id.
        player.reportPlaybackError(
                videoLoadException?.details?.assetId ?: playableAsset?.id
                ?: "",
                error)
    }
}
