/*
 * Turns a playback failure into what the player shows: a start countdown, a stream-limit flow or a
 * two-button dialog. PlaybackErrorContent checks the VideoLoadException details first and returns
 * early for the first two screens. Otherwise PlaybackErrorDialog searches the cause chain with
 * findCause and picks a title and message string pair by a fixed priority. It passes that pair to
 * ErrorDialog, which draws a dark-themed AlertDialog. toErrorResources supplies the pair for DRM
 * session failures.
 */
package se.tv4.nordicplayer.ui

import android.media.MediaCodec
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.DrmSession
import java.io.IOException
import retrofit2.HttpException
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.video.ErrorType
import se.tv4.nordicplayer.video.VideoLoadException

/**
 * A null titleResId leaves the title slot empty, while the message is always shown; OK calls
 * proceed and both Close and dismissing the dialog call cancel.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ErrorDialog(
    uiType: UiType,
    fontFamily: FontFamily,
    @StringRes titleResId: Int?,
    @StringRes messageResId: Int,
    cancel: () -> Unit,
    proceed: () -> Unit
) {
    // The requesters are remembered so they survive recomposition, and each button points next and
    // previous at the other, so D-pad focus moves only between the two buttons.
    val (cancelFocusRequester, proceedFocusRequester) = remember { FocusRequester.createRefs() }
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = createTypography(fontFamily),
    ) {
        AlertDialog(
            onDismissRequest = cancel,
            confirmButton = {
                var controlsFocused by remember {
                    // Once set, this flag stops later recompositions of the confirm slot from
                    // requesting focus again, so the OK button grabs focus only when the slot
                    // first composes.
                    mutableStateOf(false)
                }
                FocusableFilledTextButton(
                    onClick = proceed,
                    modifier = Modifier
                        .focusRequester(proceedFocusRequester)
                        .focusProperties {
                            // Both directions lead to the cancel button, so with two buttons any
                            // left/right or up/down move toggles between them.
                            next = cancelFocusRequester
                            previous = cancelFocusRequester
                        }
                ) {
                    Text(text = stringResource(id = R.string.ok), style = MaterialTheme.typography.labelLarge)
                }

                // On TV the proceed button takes the focus once the dialog is shown
                if (uiType == UiType.TV && !controlsFocused) {
                    // SideEffect runs after the composition is applied, so the OK button's
                    // focusRequester modifier is already attached when focus is requested.
                    SideEffect {
                        controlsFocused = true
                        proceedFocusRequester.requestFocus()
                    }
                }
            },
            dismissButton = {
                FocusableFilledTextButton(
                    onClick = cancel,
                    modifier = Modifier
                        .focusRequester(cancelFocusRequester)
                        .focusProperties {
                            next = proceedFocusRequester
                            previous = proceedFocusRequester
                        }
                ) {
                    Text(text = stringResource(id = R.string.close), style = MaterialTheme.typography.labelLarge)
                }
            },
            title = titleResId?.let { { Text(stringResource(titleResId), style = MaterialTheme.typography.titleLarge) } },
            text = { Text(text = stringResource(id = messageResId), style = MaterialTheme.typography.bodyLarge) }
        )
    }
}

@Composable
fun PlaybackErrorDialog(
    exception: PlaybackException,
    uiType: UiType,
    fontFamily: FontFamily,
    cancel: () -> Unit,
    retry: () -> Unit
) {
    // findCause starts at the receiver, so this finds the exception itself whenever it is already
    // a PlaybackException.
    val playbackError = exception.findCause<PlaybackException>()
    val videoLoadException = exception.findCause<VideoLoadException>()
    val invalidResponseException = exception.findCause<HttpException>()
    val exoPlaybackException = exception.findCause<ExoPlaybackException>()

    val category = playbackError?.category
    val errorType = videoLoadException?.details?.errorType

    // Branch order sets priority. For example, an ExoPlaybackException whose chain also holds a
    // retrofit HttpException gives unknown_error without reaching the ExoPlayer type check. A
    // category of "P1004" beats every other cause.
    val (titleResId, messageResId) = when {
        category == "P1004" ->
            Pair(R.string.dialog_asset_playback_proxy_blocked, R.string.dialog_asset_playback_proxy_blocked_description)

        // ASSET_EXPIRED reuses the not-found message, and any type not listed here falls to the
        // generic title and message.
        errorType != null -> when (errorType) {
            ErrorType.ASSET_NOT_FOUND ->
                Pair(null, R.string.dialog_asset_not_found)

            ErrorType.MISSING_SUBSCRIPTION ->
                Pair(R.string.dialog_missing_subscription, R.string.dialog_missing_subscription_description)

            ErrorType.ASSET_EXPIRED ->
                Pair(null, R.string.dialog_asset_not_found)

            ErrorType.ASSET_PLAYBACK_PROXY_BLOCKED ->
                Pair(R.string.dialog_asset_playback_proxy_blocked, R.string.dialog_asset_playback_proxy_blocked_description)

            else ->
                Pair(R.string.generic_error, R.string.try_again_later)
        }

        invalidResponseException != null ->
            Pair(null, R.string.unknown_error)

        // With no ExoPlaybackException in the chain, any IOException gives an untitled
        // unknown_error and anything else gives the generic pair.
        exoPlaybackException == null ->
            if (exception.findCause<IOException>() != null) {
                Pair(null, R.string.unknown_error)
            } else {
                Pair(R.string.generic_error, R.string.try_again_later)
            }

        else ->
            when (exoPlaybackException.type) {
                // sourceException and rendererException are read only under their matching type,
                // because ExoPlaybackException's getters check the type. Source errors that are
                // not DRM session failures end as unknown_error.
                ExoPlaybackException.TYPE_SOURCE ->
                    exoPlaybackException.sourceException.toErrorResources()
                        ?: Pair(null, R.string.unknown_error)

                ExoPlaybackException.TYPE_RENDERER ->
                    exoPlaybackException.rendererException.toErrorResources() ?: run {
                        // Renderer errors that are not DRM session failures are checked for a
                        // MediaCodec.CryptoException. Insufficient output protection gets the
                        // device_code title, any other crypto error gets can_not_play_content, and
                        // no crypto error gets the generic pair.
                        val cryptoException =
                            exoPlaybackException.rendererException.findCause<MediaCodec.CryptoException>()
                        if (cryptoException != null &&
                            cryptoException.errorCode == MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION
                        ) {
                            Pair(R.string.dialog_device_code, R.string.generic_error)
                        } else if (cryptoException != null) {
                            Pair(R.string.dialog_can_not_play_content, R.string.generic_error)
                        } else {
                            Pair(R.string.generic_error, R.string.try_again_later)
                        }
                    }

                else -> Pair(R.string.generic_error, R.string.try_again_later)
            }
    }

    // retry becomes the OK action, so confirming the dialog restarts playback while Close only
    // calls cancel.
    ErrorDialog(
        uiType = uiType,
        fontFamily = fontFamily,
        titleResId = titleResId,
        messageResId = messageResId,
        cancel = cancel,
        proceed = retry
    )
}

/**
 * At most one screen is composed: the countdown wins over the stream-limit flow, and each returns
 * before the dialog is reached.
 */
@Composable
fun PlaybackErrorContent(
    exception: PlaybackException,
    uiType: UiType,
    fontFamily: FontFamily = FontFamily.SansSerif,
    blurHash: BlurHash?,
    retry: () -> Unit,
    dismiss: () -> Unit,
    toStartPage: () -> Unit,
    login: () -> Unit,
    logout: () -> Unit
) {
    val videoLoadException = exception.findCause<VideoLoadException>()
    val details = videoLoadException?.details

    if (details != null) {
        // A non-null countdown shows StreamStartCountdown instead of an error. When it completes
        // it calls retry, and closing it calls dismiss.
        details.countdown?.let {
            StreamStartCountdown(
                title = details.title ?: "",
                subtitle = details.labelText,
                countdownSeconds = it,
                imageBlurHash = details.backgroundImageBlurHash,
                backdropUrl = details.backgroundImageUrl,
                backgroundColorString = details.color,
                blurHash = blurHash,
                completed = retry,
                closePlayer = dismiss,
                modifier = Modifier.fillMaxSize(),
                fontFamily = fontFamily,
                uiType = uiType
            )

            return
        }

        // The stream-limit flow needs at least one streaming location. With an empty list the
        // error falls through to the dialog, where STREAM_LIMIT_REACHED takes the generic branch.
        if (details.errorType == ErrorType.STREAM_LIMIT_REACHED && details.streamingLocations.isNotEmpty()) {
            StreamLimitFlow(
                uiType = uiType,
                fontFamily = fontFamily,
                streamingLocations = details.streamingLocations,
                dismiss = dismiss,
                toStartPage = toStartPage,
                login = login,
                logout = logout
            )

            return
        }
    }

    // Argument order maps dismiss to the dialog's cancel and retry to its proceed.
    PlaybackErrorDialog(exception, uiType, fontFamily, dismiss, retry)
}

// Dialog texts for DRM session failures; null for any other exception
fun Exception?.toErrorResources(): Pair<Int?, Int>? {
    // Null or any non-DRM exception returns null, which lets callers supply their own fallback
    // with the elvis operator.
    if (this !is DrmSession.DrmSessionException) return null
    // Only an HTTP 406 response in the DRM failure's cause chain gets its own untitled message.
    // Any other code, or no HTTP cause at all, gives can_not_play_content over the generic text.
    return when (val cause = findCause<HttpDataSource.InvalidResponseCodeException>()) {
        null -> Pair(R.string.dialog_can_not_play_content, R.string.generic_error)
        else -> when (cause.responseCode) {
            406 -> Pair(null, R.string.dialog_drm_not_acceptable)
            else -> Pair(R.string.dialog_can_not_play_content, R.string.generic_error)
        }
    }
}

// The first throwable of type T in the cause chain, starting with this one; null when none is.
private inline fun <reified T : Throwable> Throwable.findCause(): T? {
    // The reified type makes the is T check work at run time, and starting at the receiver means a
    // receiver already of type T is returned without looking at its causes.
    var current: Throwable? = this
    while (current != null) {
        if (current is T) return current
        current = current.cause
    }
    return null
}
