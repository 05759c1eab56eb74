/*
 * Shows the end-of-playback screen on TV as a full-screen carousel of recommended programs. Each
 * page layers a background image, an optional trailer video, a gradient and a details column with
 * a logo or title, metadata, a description and two buttons. When the selected page changes, any
 * trailer stops; after three seconds the new program's trailer plays if it has one, and
 * onPlayAssetTrailer reports it. Trailer state drives a timer that hides the details, and a
 * focusable spacer catches the next key press to show them again. Each composed page registers its
 * index in shared state, and focus returns to the last used button kind on page change and on
 * lifecycle resume.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import androidx.tv.material3.Carousel
import androidx.tv.material3.CarouselDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.rememberCarouselState
import kotlinx.coroutines.delay
import se.tv4.nordicplayer.ui.animateTransition
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenButton
import se.tv4.tv4play.ui.common.player.endscreen.RecommendationMetadata
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerState
import se.tv4.tv4play.ui.common.theme.NordicTheme
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage
import se.tv4.tv4play.ui.common.widgets.snackbar.NordicSnackbar

@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun TvEndScreenRecommendedTitles(
    targetPlatform: TargetPlatform,
    recommendedPrograms: List<RecommendedProgramAsset>,
    showSnackbar: Boolean = false,
    onRecommendationClick: ((RecommendedProgramAsset) -> Unit)?,
    onPlayAssetTrailer: (String, String?) -> Unit,
    onMoreInfoClick: ((RecommendedProgramAsset) -> Unit)?,
    onBack: () -> Unit = {},
    trailerPlayer: TrailerPlayer? = null,
    onPlayNextEpisode: (String) -> Unit = {}
) {
    // One requester per program for the watch button, indexed like recommendedPrograms. It is
    // remembered without keys, so it keeps the size of the list from the first composition, and
    // every index used below must stay within it.
    var firstButtonFocusRequesters =
        remember { recommendedPrograms.map { FocusRequester() } }
    // Matching requesters for the more-info button, with the same indexing and size rule as the
    // watch requesters.
    var secondButtonFocusRequesters =
        remember { recommendedPrograms.map { FocusRequester() } }
    // Indices of pages whose buttons are currently composed. Each page's DisposableEffect appends
    // its index on entry and removes one occurrence on dispose, so restoreFocus only targets
    // requesters that are attached.
    var buttonFocus = remember {
        mutableStateOf(listOf<Int>())
    }
    // Shared by all pages, so moving to another page focuses the same kind of button there.
    var lastFocusedButton = remember { mutableStateOf(RecommendationButton.PLAY) }

    // Both values are null without a trailerPlayer. Every comparison with PLAYING below is then
    // false, so no video layer shows and the details stay visible.
    var playerView = trailerPlayer?.localPlayerState?.collectAsStateWithLifecycle()
    var isTrailerPlaying = trailerPlayer?.trailerState?.collectAsStateWithLifecycle()

    // activeItemIndex selects the program, gates which page's buttons may take focus and keys the
    // focus restore.
    val pagerState = rememberCarouselState()
    val view = LocalView.current
    // Read here because stringResource is composable and can't be called inside the effect below.
    var snackbarText = stringResource(R.string.was_removed_message)

    // While a trailer plays, Back only stops it. Otherwise the handler is disabled and Back passes
    // to outer handlers.
    BackHandler(isTrailerPlaying?.value == TrailerPlayerState.PLAYING) {
        trailerPlayer?.stop()
    }

    // The null key never changes, so this runs once each time the screen enters composition. With
    // showSnackbar set, it shows the removal message and then leaves at once through onBack.
    LaunchedEffect(null) {
        if (showSnackbar) {
            NordicSnackbar(view).show(R.drawable.ic_eye, snackbarText)
            onBack()
        }
    }

    // Controls the metadata, description and buttons. It turns false three seconds into trailer
    // playback and true when playback ends or any key is pressed while hidden.
    var isVisible by remember { mutableStateOf(true) }

    // The two branches are separate call sites, so switching state cancels the other branch's
    // effect. For example, if the trailer stops two seconds in, the pending hide never fires.
    if (isTrailerPlaying?.value == TrailerPlayerState.PLAYING) {
        // Hide the details a while after the trailer has started
        LaunchedEffect(null) {
            delay(3_000)
            isVisible = false
        }
    } else {
        LaunchedEffect(null) {
            isVisible = true
        }
    }

    // Null when the list is empty or the index is out of range. The metadata timers below then
    // don't run, and the trailer effect does nothing after its delay.
    val selectedProgram = recommendedPrograms.getOrNull(pagerState.activeItemIndex)

    // The first navigation key press clears this until showMetadataOnStart is set. Once it is
    // false, none of the timers below start again.
    var showMetadata by remember { mutableStateOf(true) }
    // Once true, navigation keys stop clearing showMetadata.
    var showMetadataOnStart by remember { mutableStateOf(false) }
    // Set while the selected program's trailer plays, so that a five-second timer starts after
    // playback stops.
    var isDelayedLaunch by remember { mutableStateOf(false) }

    // Recreated only when view changes, so the effects below call a stable lambda.
    val updateShowMetadataOnStart: () -> Unit = remember(view) {
        {
            showMetadataOnStart = true
        }
    }
    if (showMetadata && selectedProgram != null) {
        if (selectedProgram.trailerUrl == null) {
            // Example: a page without a trailer stays selected for 15 s without a navigation key,
            // so showMetadataOnStart turns true. Changing page cancels the wait and restarts it
            // for the new program.
            LaunchedEffect(selectedProgram) {
                isDelayedLaunch = false
                delay(15_000)
                updateShowMetadataOnStart()
            }
        } else if (isTrailerPlaying?.value == TrailerPlayerState.PLAYING) {
            // The effect is keyed on selectedProgram, so it marks the flag once per program while
            // its trailer plays.
            LaunchedEffect(selectedProgram) {
                isDelayedLaunch = true
            }
        }

        // The effect sits in composition only while the trailer is not playing. If playback
        // resumes within 5 s, it is cancelled before setting anything.
        if (isTrailerPlaying?.value != TrailerPlayerState.PLAYING && isDelayedLaunch) {
            LaunchedEffect(selectedProgram) {
                delay(5_000)
                updateShowMetadataOnStart()
                isDelayedLaunch = false
            }
        }
    }


    NordicTheme(targetPlatform = targetPlatform) {
        // autoScrollDurationMillis of Long.MAX_VALUE keeps pages from advancing on their own, so
        // only D-pad navigation changes pages. Both directions crossfade over 1000 ms.
        Carousel(
            itemCount = recommendedPrograms.size,
            modifier = Modifier
                .fillMaxSize()
                .onPreviewKeyEvent { event ->
                    // Navigation keys hide the metadata until it has been shown on start
                    if (!showMetadataOnStart) {
                        val key = event.key
                        if (key == Key.DirectionUp || key == Key.DirectionDown || key == Key.DirectionLeft || key == Key.DirectionRight || key == Key.DirectionCenter ||
                            key == Key.Enter
                        ) {
                            showMetadata = false
                        }
                    }
                    // Returning false never consumes the event, so the carousel still moves on the
                    // same key press.
                    false
                },
            carouselState = pagerState,
            autoScrollDurationMillis = Long.MAX_VALUE,
            contentTransformStartToEnd = ContentTransform(fadeIn(tween(1000)), fadeOut(tween(1000))),
            contentTransformEndToStart = ContentTransform(fadeIn(tween(1000)), fadeOut(tween(1000))),
            carouselIndicator = {
                CarouselDefaults.IndicatorRow(
                    itemCount = recommendedPrograms.size,
                    activeItemIndex = pagerState.activeItemIndex,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                    indicator = { isActive ->
                        Box(
                            Modifier
                                .size(8.dp)
                                .background(
                                    if (isActive) Color.White else Color.White.copy(alpha = 0.5f),
                                    CircleShape
                                )
                        )
                    }
                )
            },
            content = { index ->
                val program = recommendedPrograms[index]
                onPlayNextEpisode(program.assetId)
                Box(Modifier.fillMaxSize()) {
                    // Box children draw in order: image, then trailer video, then gradient, then
                    // the details column on top.
                    ProxyImage(
                        source = program.background16x9ImageUrl,
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                    )

                    // While no trailer is PLAYING, the video layer fades out and the background
                    // image shows through.
                    AnimatedVisibility(
                        visible = isTrailerPlaying?.value == TrailerPlayerState.PLAYING,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // The factory builds the view once with controls hidden. update reattaches
                        // the current exoPlayer on each recomposition. playerView is non-null
                        // whenever this block is composed, because PLAYING requires a
                        // trailerPlayer.
                        AndroidView(
                            factory = { context -> PlayerView(context).apply { useController = false } },
                            modifier = Modifier.fillMaxSize(),
                            update = { it.player = playerView!!.value?.exoPlayer }
                        )
                    }


                    // Vertical gradient over the image and video, using four resource colours at
                    // stops 0, 1/3, 2/3 and 1.
                    Box(
                        Modifier.fillMaxSize().background(
                            brush = Brush.verticalGradient(
                                0.0f to colorResource(R.color.end_screen_gradient_top),
                                0.33f to colorResource(R.color.end_screen_gradient_upper),
                                0.66f to colorResource(R.color.end_screen_gradient_lower),
                                1.0f to colorResource(R.color.end_screen_gradient_bottom)
                            )
                        )
                    )

                    // The details take 40% of the screen width and stack upward from the bottom
                    // edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.4f)
                            .fillMaxHeight()
                            .padding(start = 40.dp, bottom = 32.dp),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // A non-blank logo URL shows the logo image; otherwise the plain title
                        // text is used.
                        if (program.logoImageUrl.isNotBlank()) {
                            ProxyImage(
                                source = program.logoImageUrl,
                                contentDescription = "",
                                modifier = Modifier.fillMaxHeight(0.5f).fillMaxWidth(0.8f).animateTransition(),
                                alignment = Alignment.BottomCenter,
                            )
                        } else {
                            Text(
                                text = program.title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally)
                                    .animateTransition(),
                                style = TextStyle(
                                    color = colorResource(R.color.tv_text_unfocused),
                                    fontSize = 32.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Left,
                            )
                        }
                        // The buttons sit inside AnimatedVisibility and leave composition once
                        // hidden. This spacer takes focus after it is placed, and returning false
                        // leaves the key unconsumed.
                        if (!isVisible) {
                            // Holds focus while the details are hidden; any key press shows them again
                            Spacer(
                                Modifier
                                    .requestFocusOnFirstGainingVisibility()
                                    .focusable()
                                    .onKeyEvent {
                                        isVisible = true
                                        false
                                    }
                            )
                        }
                        // When the exit animation ends, the buttons leave composition and their
                        // DisposableEffect removes this index from buttonFocus.
                        AnimatedVisibility(visible = isVisible) {
                            Column {
                                Spacer(Modifier.height(8.dp))
                                RecommendationMetadata(Modifier.wrapContentSize(), program)
                                Spacer(Modifier.height(8.dp))
                                Text(
                                    text = program.description,
                                    style = TextStyle(color = colorResource(R.color.tv_text_unfocused), fontSize = 12.sp)
                                )
                                // 45% of a column that is itself 40% wide, so the buttons are
                                // about 18% of the screen width.
                                Column(Modifier.fillMaxWidth(0.45f)) {
                                    Spacer(Modifier.height(12.dp))
                                    // A null onRecommendationClick makes this button do nothing
                                    // when clicked.
                                    EndScreenButton(
                                        R.string.end_screen_watch,
                                        { onRecommendationClick?.invoke(program) },
                                        modifier = Modifier
                                            .focusRequester(firstButtonFocusRequesters[index])
                                            .onFocusChanged {
                                                if (it.isFocused) {
                                                    lastFocusedButton.value = RecommendationButton.PLAY
                                                }
                                            }
                                            .focusProperties {
                                                // Only the active page's buttons can focus, so
                                                // during a crossfade the D-pad can't reach the page
                                                // that is leaving. Up always targets watch and down
                                                // always targets more info, which keeps vertical
                                                // moves inside the pair.
                                                canFocus = pagerState.activeItemIndex == index
                                                up = firstButtonFocusRequesters[index]
                                                down = secondButtonFocusRequesters[index]
                                            }
                                            .fillMaxWidth(),
                                        iconRes = R.drawable.ic_end_screen_watch
                                    )
                                    // A null onMoreInfoClick makes this button do nothing.
                                    // Focusing it records CDP.
                                    EndScreenButton(
                                        R.string.end_screen_more_info,
                                        { onMoreInfoClick?.invoke(program) },
                                        modifier = Modifier
                                            .focusRequester(secondButtonFocusRequesters[index])
                                            .onFocusChanged {
                                                if (it.isFocused) {
                                                    lastFocusedButton.value = RecommendationButton.CDP
                                                }
                                            }
                                            .focusProperties {
                                                canFocus = pagerState.activeItemIndex == index
                                                up = firstButtonFocusRequesters[index]
                                                down = secondButtonFocusRequesters[index]
                                            }
                                            .fillMaxWidth()
                                    )
                                    // Runs when this page's buttons enter composition, on page
                                    // entry or when the details reappear. If the page is active
                                    // and visible, focus goes to the remembered button kind.
                                    DisposableEffect(index) {
                                        buttonFocus.value = buttonFocus.value + index
                                        if (isVisible && pagerState.activeItemIndex == index) {
                                            if (lastFocusedButton.value == RecommendationButton.PLAY) {
                                                firstButtonFocusRequesters[index].requestFocus()
                                            } else {
                                                secondButtonFocusRequesters[index].requestFocus()
                                            }
                                        }
                                        onDispose {
                                            buttonFocus.value = buttonFocus.value - index
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    // Moves focus back to the last focused button of the active item
    val restoreFocus: () -> Unit = remember {
        {
            // Reads the index when called, not when remembered, so it always uses the current
            // page.
            val index = pagerState.activeItemIndex
            // The check skips pages whose buttons aren't composed, because requestFocus on a
            // requester not attached to any node throws.
            if (index in buttonFocus.value) {
                if (lastFocusedButton.value == RecommendationButton.PLAY) {
                    firstButtonFocusRequesters[index].requestFocus()
                } else {
                    secondButtonFocusRequesters[index].requestFocus()
                }
            }
        }
    }

    // Example: focusing more info on page 0 and then moving to page 1 focuses more info on page 1,
    // if its buttons are already composed.
    LaunchedEffect(pagerState.activeItemIndex) {
        restoreFocus()
    }

    var lifecycleOwner = LocalLifecycleOwner.current
    // Focus can be lost while the app is in the background, so every resume restores it. The
    // observer is removed on dispose or when the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                restoreFocus()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Restarts on each selection change. If the user moves on within 3 s, the effect is cancelled,
    // so only a page kept for 3 s starts its trailer and reports its URL and description.
    LaunchedEffect(selectedProgram) {
        trailerPlayer?.stop()
        delay(3_000)
        selectedProgram?.let { program ->
            val trailerUrl = program.trailerUrl
            if (trailerUrl != null) {
                trailerPlayer?.play(trailerUrl, false)
                onPlayAssetTrailer(trailerUrl, program.description)
            }
        }
    }
}

/**
 * Each call site gets its own requester and requests focus once its node is first placed.
 */
@Composable
private fun Modifier.requestFocusOnFirstGainingVisibility(): Modifier {
    val requester = remember { FocusRequester() }
    return focusRequester(requester).onFirstGainingVisibility { requester.requestFocus() }
}

/**
 * isPlaced starts false and the first onPlaced sets it true, which relaunches the effect and runs
 * the callback once. Later placements write the same value and trigger nothing. The callback runs
 * in an effect after placement, not during layout.
 */
@Composable
private fun Modifier.onFirstGainingVisibility(onGainingVisibility: () -> Unit): Modifier {
    var isPlaced by remember { mutableStateOf(false) }
    LaunchedEffect(isPlaced) {
        if (isPlaced) {
            onGainingVisibility()
        }
    }
    return onPlaced { isPlaced = true }
}
