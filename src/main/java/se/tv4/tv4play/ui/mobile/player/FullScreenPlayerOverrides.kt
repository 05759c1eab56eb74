/*
 * Supplies the full-screen player's own overlay, metadata row and top buttons by overriding
 * Overrides. PlayerOverlay creates a FocusRequester for each control it will show and gathers them
 * in a fixed order in a FocusItemList. Each button gets a FocusPropertiesSetter that carries that
 * list and its own slot, so focus can move between neighbouring controls. The constructor
 * callbacks decide which buttons exist: a null onPrevious, onNext or onBack leaves out that button
 * and its requester. Focus is moved only inside SideEffect, which runs after the composition has
 * been applied.
 */
package se.tv4.tv4play.ui.mobile.player

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.ClickButton
import se.tv4.nordicplayer.ui.CloseButton
import se.tv4.nordicplayer.ui.ControlButton
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.nordicplayer.ui.FocusRequesterAction
import se.tv4.nordicplayer.ui.FocusableTextButton
import se.tv4.nordicplayer.ui.LanguageButton
import se.tv4.nordicplayer.ui.Overrides
import se.tv4.nordicplayer.ui.PlayerSeekAction
import se.tv4.nordicplayer.ui.ToggleButton
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.ui.VideoMetadata
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.video.VideoType
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpSwitchFunction
import se.tv4.tv4play.ui.mobile.util.isLandscape

/**
 * A null callback hides its button and leaves its requester null in the focus list built by
 * PlayerOverlay.
 */
class FullScreenPlayerOverrides(
    private val fragment: FullScreenPlayerFragment,
    private val onBack: (() -> Unit)?,
    private val onPrevious: (() -> Unit)?,
    private val onNext: (() -> Unit)?
) : Overrides() {
    @Composable
    override fun RowScope.PlayerOverlay(
        player: Player,
        tracks: LanguageTracks?,
        focus: ButtonsCaptureFocus?,
        selectLanguage: () -> Unit,
        hideControls: () -> Unit,
        showPrevious: Boolean,
        isAdPlaying: Boolean,
        isLive: Boolean,
        isPlaying: Boolean,
        focusRequester: FocusRequester?,
        playerRequester: FocusRequester?,
        hideRequester: FocusRequester?
    ) {
        // The language button shows only when there is a real choice and no ad is playing. For
        // example, two audio languages qualify, and so do one audio language with any subtitle; a
        // single audio language with no subtitles does not.
        val hasLanguageTracks =
            (tracks != null &&
                    (tracks.audioLanguages.size > 1 || tracks.subtitleLanguages.isNotEmpty()) &&
                    !isAdPlaying)
        // Remembered across recompositions so the live branch below can tell that the language
        // button had focus before it left the overlay.
        val languageFocused = remember { mutableStateOf(false) }
        // Requesters are created only for controls that will be composed. Both the live requester
        // and the play toggle requester depend on isLive, and the next requester is also dropped
        // while an ad plays.
        val liveRequester = if (isLive) FocusRequester() else null
        val languageRequester = if (hasLanguageTracks) FocusRequester() else null
        val previousRequester = if (onPrevious != null) FocusRequester() else null
        val nextRequester = if (onNext != null && !isAdPlaying) FocusRequester() else null
        val playToggleRequester = if (isLive) FocusRequester() else null
        val backRequester = if (onBack != null) FocusRequester() else null

        // The order here sets the focus sequence, and entries are null for controls not shown this
        // time. The last argument of each FocusPropertiesSetter below matches its requester's
        // position in this list: live 1, language 2, previous 3, next 4 and play toggle 6.
        val focusList = FocusItemList(
            *arrayOf(
                playerRequester,
                liveRequester,
                languageRequester,
                previousRequester,
                nextRequester,
                backRequester,
                playToggleRequester,
                hideRequester
            )
        )

        if (isLive) {
            // liveRequester is non-null here because it was created under the same isLive check.
            ClickButton(
                onClick = remember(player) { PlayerSeekAction(player, 4) },
                modifier = Modifier
                    .focusRequester(liveRequester!!)
                    .focusProperties(FocusPropertiesSetter(focusList, liveRequester, focusRequester, 1))
            )
            // If the language tracks vanish, for example when an ad starts, while the language
            // button had focus, the focused button leaves composition. The flag is cleared and
            // focus goes to the live button once the composition is applied.
            if (!hasLanguageTracks && languageFocused.value) {
                languageFocused.value = false
                SideEffect(remember(liveRequester) { FocusRequesterAction(liveRequester, 1) })
            }
        }

        if (hasLanguageTracks) {
            // The non-null assertions hold because hasLanguageTracks requires tracks != null and
            // the requester was created under the same condition. onFocusChanged keeps
            // languageFocused current for the live branch above.
            LanguageButton(
                selectLanguage,
                tracks!!,
                Modifier
                    .focusRequester(languageRequester!!)
                    .focusProperties(FocusPropertiesSetter(focusList, languageRequester, focusRequester, 2))
                    .onFocusChanged { languageFocused.value = it.isFocused }
            )
        }

        if (onPrevious != null) {
            FocusableTextButton(
                onClick = onPrevious,
                modifier = Modifier
                    .focusRequester(previousRequester!!)
                    .focusProperties(
                        FocusPropertiesSetter(focusList, previousRequester, focusRequester, 3)
                    ),
                content = {
                    Text(text = stringResource(id = R.string.channels))
                }
            )
        }

        // Checking nextRequester as well covers ads: during an ad the requester is null, so the
        // episodes button is left out even when onNext is set.
        if (nextRequester != null && onNext != null) {
            FocusableTextButton(
                onClick = onNext,
                modifier = Modifier
                    .focusRequester(nextRequester)
                    .focusProperties(
                        FocusPropertiesSetter(focusList, nextRequester, focusRequester, 4)
                    ),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_tv_player_episodes),
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = stringResource(id = R.string.player_overlay_episodes),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            )
        }

        // The toggle shows isPlaying as its checked state and sits in slot 6; slot 5 in the focus
        // list belongs to the back requester.
        if (isLive) {
            ToggleButton(
                modifier = Modifier
                    .focusRequester(playToggleRequester!!)
                    .focusProperties(FocusPropertiesSetter(focusList, playToggleRequester, focusRequester, 6)),
                checked = isPlaying,
                onClick = remember(player) { PlayerSeekAction(player, 4) }
            )
        }

        // Holds the focus index last requested. While focus?.index equals it, no new request is
        // made, so focus is not pulled again on every recomposition.
        val targetFocusIndex = remember { mutableStateOf<Int?>(null) }
        if (focus?.index != targetFocusIndex.value) {
            // Receives every candidate requester, any of which may be null, along with
            // hideControls and the remembered index state. It runs only after this composition is
            // applied.
            SideEffect(
                RequestFocusAction(
                    captureFocus = focus,
                    defaultFocusRequester = liveRequester,
                    focusRequester = languageRequester,
                    secondaryFocus = previousRequester,
                    tertiaryFocus = backRequester,
                    fallbackFocus = playerRequester,
                    sideFocus = playToggleRequester,
                    hideControls = hideControls,
                    focusRequestedIndex = targetFocusIndex
                )
            )
        }
    }

    @Composable
    override fun ColumnScope.VideoMetadataRow(videoPlayback: VideoPlayback) {
        // Channels get their own metadata row, built from the asset id and the fragment's player
        // view model; every other video type uses the default VideoMetadata.
        when (videoPlayback.video.type) {
            VideoType.CHANNEL -> ChannelMetadata(videoPlayback.video.assetId, fragment.playerViewModel)
            else -> VideoMetadata(videoPlayback.video)
        }
    }

    @Composable
    override fun RowScope.TopButtons(
        onClose: (() -> Unit)?
    ) {
            // The start-over button appears only when onBack is given.
            onBack?.let {
                FocusableTextButton(
                    onClick = it,
                    // Upright, its word wraps so that the close button keeps its room.
                    modifier = if (fragment.requireContext().isLandscape()) Modifier else Modifier.weight(1f, fill = false),
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_filled_channel_startover),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = stringResource(id = R.string.from_the_beginning),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                )
            }
            // Clicks are forwarded to a FragmentAction built for this fragment.
            ControlButton(
                onClick = { FragmentAction(fragment, 2)() }
            ) { }
            // The factory result is a classic Android view, cast to View and embedded in the
            // Compose row.
            AndroidView(
                factory = { CdpSwitchFunction(11)(it) as View }
            )
            // The close button appears only when the caller passes onClose.
            onClose?.let {
                CloseButton(closePlayer = it)
            }
    }
}
