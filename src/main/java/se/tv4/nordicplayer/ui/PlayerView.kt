/*
 * Compose UI for the player: the video surface, an ad label during overlay ads, the pause-ad image
 * and its layout, and call-to-action buttons that open an ad's click-through link. State comes
 * from the Player's flows (pauseAd, currentAd, videoSize, isLive), collected with lifecycle
 * awareness, and user actions go back to the player as PauseAdEvent or AdEvent through onPauseAd
 * and onAdEvent. Image load results reach the player through PauseAdImageRequestListener as LOADED
 * or NOT_FOUND events. Click-throughs go through launchRedirect with an activity-result launcher
 * that each caller remembers, and LocalUiType decides whether ad buttons are shown.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package se.tv4.nordicplayer.ui

import android.content.Intent
import android.net.Uri
import android.view.SurfaceView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.AdEventType
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.PauseAdEventType
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.util.whenTrue
import timber.log.Timber

@Composable
fun PlayerOverlay(player: Player, modifier: Modifier) {
    val uiType = LocalUiType.current
    // The when is an expression with no else branch, so it must cover every UiType before this
    // compiles. TV and CLIP still get PauseAdContent, with its back handler and info text, but
    // with its buttons hidden.
    val isDefault = when (uiType) {
        UiType.DEFAULT -> true
        UiType.TV, UiType.CLIP -> false
    }
    val pauseAd = player.pauseAd.collectAsStateWithLifecycle().value
    Box(modifier) {
        if (pauseAd != null) {
            PauseAdContent(
                player = player,
                pauseAd = pauseAd,
                visible = isDefault,
                modifier = Modifier.fillMaxSize()
            )
        }
        // VideoAdControls returns early when no ad plays, so it is safe to call whenever the UI is
        // DEFAULT. Since it is declared after the pause-ad content, it is drawn on top of it.
        if (isDefault) {
            VideoAdControls(
                player = player
            )
        }
    }
}

/**
 * Wrapper around a SurfaceView
 */
@Composable
fun PlayerSurface(player: Player, modifier: Modifier) {
    val isPortrait = isPortraitLayout()
    // The factory builds the SurfaceView once. Update hands its holder to the player and runs
    // again when recomposition brings a new isPortrait value.
    AndroidView(
        factory = { context -> SurfaceView(context) },
        modifier = modifier,
        update = { playerSurface ->
            player.setPlayerSurface(playerSurface.holder, isPortrait)
        }
    )
}

/**
 * Displays the ad label during overlay ads and the pause ad image.
 */
@Composable
fun AdDisplay(
    player: Player,
    hideAd: Boolean,
    modifier: Modifier,
) {
    val currentAd = player.currentAd.collectAsStateWithLifecycle().value
    val pauseAd = player.pauseAd.collectAsStateWithLifecycle().value
    // Keyed on pauseAd, so the loaded flag starts again at false for each new pause ad.
    val pauseAdLoaded = remember(pauseAd) { mutableStateOf(false) }
    // hideAd suppresses both the image and the black background, even while a pause ad exists.
    val showPauseAd = pauseAd != null && !hideAd
    // An ad counts as overlay only when its type is DEFAULT. A null currentAd means no label is
    // shown.
    val isOverlayAd = currentAd?.ad?.takeIf { it.type == AdType.DEFAULT } != null
    // A size with no height counts as no size yet.
    val videoSize = player.videoSize.collectAsStateWithLifecycle().value.takeIf { it.height > 0 }

    Box(
        modifier = modifier.whenTrue(showPauseAd) { background(Color.Black) },
    ) {
        // A shown pause ad takes priority, so the ad label is drawn only when no pause ad image is
        // visible.
        if (isOverlayAd && !showPauseAd) {
            val isPortrait = isPortraitLayout()
            // In landscape with a 1920x1080 video, the box fills the height and takes a width of
            // height*1920/1080, centred at the top. This puts the label at the video's top-right
            // corner instead of the screen's. In portrait, or before the size is known, the label
            // box matches the parent.
            val videoSizeModifier = if (!isPortrait && videoSize != null) {
                Modifier.fillMaxHeight().align(Alignment.TopCenter)
                    .aspectRatio(videoSize.width.toFloat() / videoSize.height, matchHeightConstraintsFirst = true)
            } else {
                Modifier.matchParentSize()
            }
            Box(
                modifier = videoSizeModifier,
            ) {
                Text(
                    modifier = Modifier
                        .background(
                            color = colorResource(R.color.stv_overlay_dark),
                            shape = RoundedCornerShape(bottomStart = 8.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                        .align(Alignment.TopEnd),
                    text = stringResource(R.string.streamly_videoplayer_label_ad),
                    color = colorResource(R.color.stv_overlay_reverse),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Same condition as showPauseAd, but this yields the non-null ad for the lambda.
        pauseAd?.takeIf { showPauseAd }?.let { ad ->
            val imageUri = ad.imageUri
            // A successful load sets the flag and reports LOADED, and a failed load reports
            // NOT_FOUND. The image gets the caller's modifier, not the Box's background-extended
            // one.
            PauseAdImage(
                onLoaded = {
                    pauseAdLoaded.value = true
                    player.onPauseAd(PauseAdEvent(PauseAdEventType.LOADED, ad))
                },
                onLoadFailed = { player.onPauseAd(PauseAdEvent(PauseAdEventType.NOT_FOUND, ad)) },
                url = imageUri,
                modifier = modifier
            )
        }
    }
}

/**
 * Pause ad content with back handling, close and click-through actions.
 */
@Composable
fun PauseAdContent(
    player: Player,
    pauseAd: PauseAd,
    visible: Boolean,
    modifier: Modifier
) {
    // Back dismisses the pause ad by sending the same not-found event that an image error
    // sends, not CLOSE.
    BackHandler {
        player.onPauseAd(PauseAdEvent(PauseAdEventType.NOT_FOUND, pauseAd))
    }
    // The launched activity's result is ignored; the launcher exists only to start the redirect.
    val launcher = rememberLauncherForActivityResult(StartActivityForResult()) {}
    val onClose: () -> Unit = { player.onPauseAd(PauseAdEvent(PauseAdEventType.CLOSE, pauseAd)) }
    val clickThroughUri = pauseAd.clickThroughUri
    // A click-through action exists only when the ad has a URI. A null action makes PauseAdLayout
    // skip the button. CLICK is reported to the player before the redirect starts.
    val clickPauseAd = if (clickThroughUri != null) {
        {
            player.onPauseAd(PauseAdEvent(PauseAdEventType.CLICK, pauseAd))
            launchRedirect(clickThroughUri, launcher)
        }
    } else {
        null
    }

    // isLive is passed as the StateFlow itself, so PauseAdLayout collects it and live-state
    // changes recompose only the layout.
    PauseAdLayout(
        visible,
        modifier = modifier,
        onClose = onClose,
        clickPauseAd = clickPauseAd,
        isLiveState = player.isLive,
    )
}

/**
 * Pause ad image
 */
@Composable
fun PauseAdImage(
    onLoaded: () -> Unit,
    onLoadFailed: () -> Unit,
    url: Uri,
    modifier: Modifier,
) {
    // This runs on every composition of PauseAdImage, not only when the request starts.
    Timber.i("Pause ad: $url")
    GlideImage(
        url,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
    ) {
        // The request-builder lambda attaches the listener. Because the listener returns false,
        // Glide still draws the image after calling back.
        it.addListener(
            PauseAdImageRequestListener(
                onLoaded,
                onLoadFailed
            )
        )
    }
}

/**
 * Video ad controls composable
 * such as cta button.
 */
@Composable
fun BoxScope.VideoAdControls(player: Player) {
    // Nothing is drawn while no ad plays.
    val state = player.currentAd.collectAsStateWithLifecycle().value ?: return
    // When the playing ad has no click-through URI, no button is drawn.
    val uri = state.ad.clickThroughUri
    // The result callback is empty, so the outcome of the opened activity is ignored.
    val launcher = rememberLauncherForActivityResult(StartActivityForResult()) {}

    if (uri != null) {
        // The CLICK ad event is sent before the redirect is launched.
        CtaButton(
            onClick = {
                player.onAdEvent(AdEvent(AdEventType.CLICK, state.ad))
                launchRedirect(uri, launcher)
            },
            content = {
                Text(
                    text = "Länk till att lära sig mer",
                    style = MaterialTheme.typography.labelLarge,
                    color = if (it) {
                        // `it` is the focus flag that CtaButton passes in; focused text uses the
                        // accent colour.
                        colorResource(R.color.stv_element_foreground_interaction_contrast_accent_moderate)
                    } else {
                        colorResource(R.color.stv_element_foreground_interaction_contrast_moderate)
                    },
                )
            }
        )
    }
}

/**
 * CTA button for clicking on ads.
 */
@Composable
fun BoxScope.ClickPauseAd(
    clickPauseAd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uses the same label and focus colours as the video-ad button in VideoAdControls.
    CtaButton(
        clickPauseAd,
        modifier = modifier,
        content = {
            Text(
                text = "Länk till att lära sig mer",
                style = MaterialTheme.typography.labelLarge,
                color = if (it) {
                    colorResource(R.color.stv_element_foreground_interaction_contrast_accent_moderate)
                } else {
                    colorResource(R.color.stv_element_foreground_interaction_contrast_moderate)
                },
            )
        }
    )
}

/**
 * CTA Button.
 */
@Composable
fun BoxScope.CtaButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (Boolean) -> Unit,
) {
    // Focus of the button, handed to the content.
    var focused by remember { mutableStateOf(false) }
    // Aligning to BottomEnd needs BoxScope, which is why this is a BoxScope extension. The
    // container colour follows the focus flag that FocusableTextButton passes to colors, while the
    // text colour follows the local state set by onFocusChanged. RoundedCornerShape(100) is in
    // percent, giving fully rounded ends.
    FocusableTextButton(
        modifier = modifier
            .align(Alignment.BottomEnd)
            .padding(16.dp)
            .onFocusChanged { focused = it.isFocused },
        onClick = onClick,
        shape = RoundedCornerShape(100),
        colors = { _, focused ->
            ButtonDefaults.buttonColors(
                containerColor = colorResource(
                    if (focused) {
                        R.color.stv_button_tertiary_default_content_inverse
                    } else {
                        R.color.stv_button_tertiary_default_content
                    }
                ),
                contentColor = Color.LightGray,
            )
        },
        content = { content(focused) }
    )
}

/**
 * Close button slot of a pause ad; draws nothing.
 */
@Composable
fun ClosePauseAdButton(
    closePauseAd: () -> Unit,
    modifier: Modifier
) {
}

/**
 * Layout of a pause ad: info text at the top and, when visible, the close and click-through buttons.
 */
@Composable
fun PauseAdLayout(
    visible: Boolean,
    modifier: Modifier,
    onClose: () -> Unit,
    clickPauseAd: (() -> Unit)?,
    isLiveState: StateFlow<Boolean>,
) {
    // Collected here so that a live-state change recomposes only this layout.
    val isLive = isLiveState.collectAsStateWithLifecycle().value
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        val text = stringResource(R.string.streamly_videoplayer_label_pauseAd)
        // A blank string resource removes the info bar completely.
        if (text.isNotBlank()) {
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .align(Alignment.TopCenter)
                    .padding(8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // When not visible, only the info text is drawn.
        if (visible) {
            ClosePauseAdButton(
                onClose,
                Modifier.align(Alignment.TopEnd)
            )
            // The click-through button is hidden during live playback and when the ad has no link.
            if (clickPauseAd != null && !isLive) {
                ClickPauseAd(clickPauseAd)
            }
        }
    }
}

fun launchRedirect(
    uri: Uri,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    Timber.i("Redirect to $uri")
    // ACTION_VIEW asks the system for any activity that can view the URI, such as a browser for an
    // https link.
    launcher.launch(
        Intent(Intent.ACTION_VIEW, uri)
    )
}
