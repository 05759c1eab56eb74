/*
 * Builds the Compose UI for choosing the audio language, the subtitle language and the subtitle
 * size in the player. LanguageButton opens the chooser and dims itself when there is little to
 * choose. LanguageSelector draws a gradient scrim holding a card, with AudioAndSubtitleSelectors
 * side by side and TrackSizeSelector below them. No selection is kept here: every row reads from
 * languageTracks and reports taps through the caller's callbacks. The card stays transparent until
 * a TrackSelector reports its size, and D-pad focus moves through shared FocusRequesters: left and
 * right between the two track lists, down to the selected size row, and up back to the selected
 * subtitle row.
 */
package se.tv4.nordicplayer.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.util.applyIf
import se.tv4.nordicplayer.util.whenTrue

/**
 * A button with 16dp of padding at the start and bottom only, so at BottomEnd it keeps a gap below
 * but none at the end; LanguageSelector passes close as its onClick.
 */
@Composable
private fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier.padding(
            start = 16.dp,
            bottom = 16.dp,
        ),
    ) {
        Text(
            text = stringResource(R.string.voiceover_language_and_subtitles_stop_using_voiceover),
        )
    }
}

@Composable
fun LanguageButton(
    onClick: () -> Unit,
    tracks: LanguageTracks?,
    modifier: Modifier = Modifier,
) {
    // Full opacity only when there is a subtitle track to pick or more than one audio track. For
    // example, null tracks, or one audio track with no subtitles, gives false and 0.2 alpha, yet
    // the button still forwards onClick either way.
    val showSelector = tracks?.subtitleLanguages?.isNotEmpty() == true || tracks?.audioLanguages?.size?.let { it > 1 } == true
    FocusableTextButton(
        onClick = onClick,
        modifier = modifier.alpha(if (showSelector) 1f else 0.2f),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_language_subtitles),
            contentDescription = stringResource(R.string.nordic_player_content_desc_subtitles),
        )
        // The label and the icon's contentDescription use the same string resource.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.nordic_player_content_desc_subtitles),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
internal fun LanguageSelector(
    languageTracks: LanguageTracks,
    uiType: UiType,
    selectAudioLanguage: (LanguageTrack?) -> Unit,
    selectSubtitleLanguage: (LanguageTrack?) -> Unit,
    selectSubtitleSize: (SubtitleSize) -> Unit,
    close: () -> Unit,
    isPlayingAd: Boolean,
    modifier: Modifier = Modifier,
) {
    BackHandler(onBack = close)
    // isTv is also passed down as the enabled arguments, which in this code only switch labels to
    // uppercase.
    val isTv = uiType == UiType.TV

    val subtitleSizes = if (isTv) SubtitleSize.defaultTvSize() else SubtitleSize.defaultSize()
    // Created once and passed down. audioFocusRequester goes in as AudioAndSubtitleSelectors'
    // subtitleFocusRequester, so it lands on the selected subtitle row. subtitleSizeFocusRequester
    // lands on the selected size row.
    val audioFocusRequester = remember { FocusRequester() }
    val subtitleSizeFocusRequester = remember { FocusRequester() }
    val gradientEdgeColor = colorResource(id = R.color.nordic_player_language_selector_gradient_edge)
    val gradientCenterColor = colorResource(id = R.color.nordic_player_language_selector_gradient_center)
    val cardBackgroundColor = colorResource(id = R.color.nordic_player_language_selector_background)
    val cardOutlineColor = colorResource(id = R.color.nordic_player_language_selector_outline)
    // Outside ads, 400f becomes the dp size given to the track row and the width of the size card;
    // the 0f used during an ad only reaches modifiers that are skipped while isPlayingAd is true.
    val maxWidth = if (isPlayingAd) 0f else 400f
    // Kept invisible until the content reports that it is ready
    val showOnlySubtitleSize = remember { mutableStateOf(false) }

    // A scrim filling the caller's area; on touch UIs a tap on it closes the selector. The
    // vertical gradient runs from the edge color at the top, to the center color at 70% of the
    // height, and back to the edge color at the bottom.
    Box(
        modifier = modifier
            .clickable(enabled = !isTv) { close() }
            .background(
                brush = Brush.verticalGradient(
                    0f to gradientEdgeColor,
                    0.7f to gradientCenterColor,
                    1f to gradientEdgeColor,
                ),
                shape = RectangleShape,
            )
            .alpha(if (showOnlySubtitleSize.value) 1f else 0f),
        contentAlignment = Alignment.Center,
    ) {
        // During an ad the card fills the width up to 800dp. Otherwise it wraps its content on TV
        // and fills the width elsewhere, with 8dp of padding on TV and 16dp otherwise.
        Card(
            modifier = Modifier
                .padding(if (isTv) 8.dp else 16.dp)
                .applyIf(isPlayingAd) { widthIn(max = 800.dp).fillMaxWidth().wrapContentHeight() }
                .applyIf(!isPlayingAd) { if (isTv) wrapContentSize() else fillMaxWidth() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = cardBackgroundColor),
            border = BorderStroke(1.dp, cardOutlineColor),
        ) {
            // A box holding the selectors and, unless on TV, a close button aligned inside it.
            Box {
                // Exactly one of the two whenTrue branches applies: full width during an ad, a
                // height cap of maxWidth otherwise.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .whenTrue(isPlayingAd, FillWidthModifier)
                        .whenTrue(!isPlayingAd, ColumnMaxHeightModifier(maxWidth))
                        .wrapContentHeight(),
                ) {
                    // Mirrors the column rule: the row fills the width during an ad and is sized
                    // to maxWidth otherwise.
                    Row(
                        modifier = Modifier
                            .whenTrue(isPlayingAd, FillWidthInRowModifier)
                            .whenTrue(!isPlayingAd, RowSizeModifier(maxWidth)),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The last argument sets the visibility flag. It runs on every size change
                        // of either track list, and setting true again changes nothing once the
                        // flag is set.
                        AudioAndSubtitleSelectors(
                            languageTracks,
                            selectAudioLanguage,
                            selectSubtitleLanguage,
                            audioFocusRequester,
                            subtitleSizeFocusRequester,
                            isTv,
                            { showOnlySubtitleSize.value = true },
                        )
                    }
                    // Falls back to the default size when the tracks carry no chosen subtitle size.
                    TrackSizeSelector(
                        languageTracks.selectedSubtitleSize ?: subtitleSizes,
                        selectSubtitleSize,
                        subtitleSizeFocusRequester,
                        audioFocusRequester,
                        isTv,
                        maxWidth,
                        isPlayingAd,
                        Modifier.padding(top = 16.dp),
                    )
                }
                // TV layouts have no close button.
                if (!isTv) {
                    // Aligned to the card's bottom end inside the Box, so it overlaps the column
                    // area instead of taking a row of its own.
                    ActionButton(close, Modifier.align(Alignment.BottomEnd))
                }
            }
        }
    }

    if (isTv) {
        // Keyed on Unit, so focus is requested once when the TV selector enters composition. It
        // lands on the selected subtitle row, or on the None row when no listed subtitle is
        // selected.
        LaunchedEffect(Unit) {
            audioFocusRequester.requestFocus()
        }
    }
}

@Preview
@Composable
private fun PreviewLanguageSelectorPortrait() {
    // Two single-track lists of "sv" and three nulls, in LanguageTracks' constructor order.
    val languageTracks = LanguageTracks(listOf(LanguageTrack("sv")), listOf(LanguageTrack("sv")), null, null, null)
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = createTypography(FontFamily.SansSerif),
    ) {
        LanguageSelector(
            languageTracks,
            uiType = UiType.DEFAULT,
            selectAudioLanguage = { },
            selectSubtitleLanguage = { },
            selectSubtitleSize = { },
            close = { },
            isPlayingAd = false,
        )
    }
}

@Composable
private fun Divider(thickness: Dp, modifier: Modifier = Modifier) {
    Spacer(
        modifier
            .width(1.dp)
            .height(thickness)
            .background(color = Color.White.copy(alpha = 0.25f), shape = RectangleShape)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TrackSelector(
    title: String,
    tracks: List<LanguageTrack?>,
    defaultTrackName: String,
    selectedTrack: LanguageTrack?,
    onSelect: (LanguageTrack?) -> Unit,
    selectedItemFocusRequester: FocusRequester?,
    enabled: Boolean,
    whenReady: () -> Unit,
    modifier: Modifier,
    previousFocusRequester: FocusRequester? = null,
    nextFocusRequester: FocusRequester? = null,
    closeFocusRequester: FocusRequester?,
) {
    var measuredHeight by remember { mutableIntStateOf(0) }

    // At least 120dp wide. whenReady is called from onSizeChanged, which means after the first
    // measure and again on every later size change.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .widthIn(min = 120.dp)
            .heightIn(max = 300.dp)
            .wrapContentHeight()
            .onSizeChanged {
                measuredHeight = it.height
                whenReady()
            }
    ) {
        // enabled only uppercases the title here and the row labels below, so on TV the text is
        // shown in uppercase.
        val title = if (enabled) title.uppercase() else title
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.labelLarge,
        )
        // Turns off Material3's minimum touch-target enforcement for the rows composed inside,
        // which keeps the list compact.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // A null entry is a real row labelled defaultTrackName; when selectedTrack is also
            // null, null == null holds and that row gets the focus requester.
            tracks.forEach { track ->
                FocusableTextButton(
                    onClick = { onSelect(track) },
                    modifier = Modifier
                        .then(
                            if (track == selectedTrack && selectedItemFocusRequester != null) {
                                // Only rows equal to selectedTrack carry the requester, so
                                // requestFocus on it lands on the current choice.
                                Modifier.focusRequester(selectedItemFocusRequester)
                            } else {
                                Modifier
                            }
                        )
                        .focusProperties {
                            // Directions are overridden only for the requesters supplied, and
                            // unset directions keep the default focus search. In
                            // LanguageSelector's wiring, down leads to the selected subtitle-size
                            // row.
                            previousFocusRequester?.let { left = it }
                            nextFocusRequester?.let { right = it }
                            closeFocusRequester?.let { down = it }
                        },
                ) {
                    // A track whose languageCode is null also shows defaultTrackName.
                    Text(
                        text = (track?.languageCode ?: defaultTrackName).let { if (enabled) it.uppercase() else it },
                    )
                }
            }
        }
    }
}

/**
 * Lays out the subtitle list, a divider and the audio list as columns of the enclosing Row, with
 * both lists at equal weight. Right from any subtitle row goes to the selected audio row, left
 * from any audio row goes to the selected subtitle row, and down from either goes to
 * closeFocusRequester.
 */
@Composable
private fun RowScope.AudioAndSubtitleSelectors(
    tracks: LanguageTracks,
    selectAudioLanguage: (LanguageTrack?) -> Unit,
    selectSubtitleLanguage: (LanguageTrack?) -> Unit,
    subtitleFocusRequester: FocusRequester,
    closeFocusRequester: FocusRequester,
    enabled: Boolean,
    whenReady: () -> Unit,
) {
    val density = LocalDensity.current
    var maxHeight by remember { mutableIntStateOf(0) }
    val audioFocusRequester = remember { FocusRequester() }
    // maxHeight only grows: both lists report their height and the larger one is kept, then
    // converted here to dp for the divider. For example, lists of 180px and 240px give 240px.
    val maxHeightDp = density.run { maxHeight.toDp() }
    // The list is prefixed with null, so a None row always heads the subtitle choices, even when
    // subtitleLanguages is empty.
    TrackSelector(
        title = stringResource(R.string.nordic_player_button_subtitles),
        tracks = listOf(null) + tracks.subtitleLanguages,
        defaultTrackName = stringResource(R.string.nordic_player_subtitle_track_none),
        // Subtitles turned off are stored as a track without a language: the None row is then the selected one.
        selectedTrack = tracks.selectedSubtitleLanguage?.takeIf { it in tracks.subtitleLanguages },
        onSelect = selectSubtitleLanguage,
        selectedItemFocusRequester = subtitleFocusRequester,
        enabled = enabled,
        whenReady = whenReady,
        modifier = Modifier
            .onGloballyPositioned { maxHeight = maxOf(maxHeight, it.size.height) }
            .weight(1f),
        nextFocusRequester = audioFocusRequester,
        closeFocusRequester = closeFocusRequester,
    )

    // The divider has no weight, so it keeps its 1dp width between the two weighted lists.
    Divider(maxHeightDp)

    // Without audio tracks a single placeholder track is shown
    val audioTracks = tracks.audioLanguages.ifEmpty { listOf(LanguageTrack()) }
    // selectedTrack falls back to the first entry when the chosen audio track is null or not in
    // the list, so some row always gets the focus requester. Taps on the placeholder row do
    // nothing, because onSelect checks the real audioLanguages list.
    TrackSelector(
        title = stringResource(R.string.nordic_player_button_audio),
        tracks = audioTracks,
        defaultTrackName = stringResource(R.string.nordic_player_audio_track_default),
        selectedTrack = tracks.selectedAudioLanguage?.takeIf { it in audioTracks } ?: audioTracks.first(),
        onSelect = { track -> if (tracks.audioLanguages.isNotEmpty()) selectAudioLanguage(track) },
        selectedItemFocusRequester = audioFocusRequester,
        enabled = enabled,
        whenReady = whenReady,
        modifier = Modifier
            .onGloballyPositioned { maxHeight = maxOf(maxHeight, it.size.height) }
            .weight(1f),
        previousFocusRequester = subtitleFocusRequester,
        closeFocusRequester = closeFocusRequester,
    )
}

/**
 * A card that lists every SubtitleSize as a row. The row equal to selectedSubtitleSize takes
 * firstItemFocusRequester, which is the down target from the track lists, and up from any row goes
 * to upFocusRequester.
 */
@Composable
internal fun TrackSizeSelector(
    selectedSubtitleSize: SubtitleSize,
    onSelected: (SubtitleSize) -> Unit,
    firstItemFocusRequester: FocusRequester,
    upFocusRequester: FocusRequester,
    enabled: Boolean,
    width: Float,
    isPlayingAd: Boolean,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(R.string.nordic_player_subtitle_size).let {
        if (enabled) it.uppercase() else it
    }
    // Applied to both the Card and its Column so they share one width: the full width during an
    // ad, and width.dp otherwise. For example, 400f gives 400dp.
    val addWidthModifiers: @Composable Modifier.() -> Modifier = {
        applyIf(isPlayingAd) { fillMaxWidth() }
            .applyIf(!isPlayingAd) { this.width(width.dp) }
    }

    Card(
        modifier = modifier.addWidthModifiers(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(colorResource(id = R.color.nordic_player_language_selector_item_background)),
        border = BorderStroke(1.dp, colorResource(id = R.color.nordic_player_language_selector_outline)),
    ) {
        Column(modifier = Modifier.addWidthModifiers()) {
            Text(
                text = title,
                modifier = Modifier.padding(16.dp),
            )
            // Every SubtitleSize entry is listed here, not the subtitleSizes value computed in
            // LanguageSelector; only the row of the selected size takes the focus requester.
            SubtitleSize.entries.forEachIndexed { index, subtitleSize ->
                FocusableTextButton(
                    onClick = { onSelected(subtitleSize) },
                    modifier = Modifier
                        .applyIf(subtitleSize == selectedSubtitleSize) { focusRequester(firstItemFocusRequester) }
                        .focusProperties { up = upFocusRequester },
                ) {
                    // Labels are the enum constant names, uppercased when enabled.
                    Text(
                        text = subtitleSize.name.let { if (enabled) it.uppercase() else it },
                    )
                }
            }
        }
    }
}
