/*
 * Adapts the shared player UI to the TV app by overriding Overrides hooks. The metadata row shows
 * channel metadata for channel videos, the top button row stays empty, and PlayerOverlay lays out
 * one centred row of remote-navigable buttons. Each optional button appears only when its callback
 * or flag allows it. Its FocusRequester goes into a FocusItemList, with null in the slot of a
 * hidden button. That list is passed to every button's FocusPropertiesAction along with the
 * button's own requester and the caller's primaryFocusRequester. The requesters are remembered,
 * while the list and the visible set are rebuilt on every recomposition from the caller's flags.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp

import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.ClickButton
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.nordicplayer.ui.FocusPropertiesAction
import se.tv4.nordicplayer.ui.FocusRequesterAction
import se.tv4.nordicplayer.ui.FocusableTextButton
import se.tv4.nordicplayer.ui.LanguageButton
import se.tv4.nordicplayer.ui.Overrides
import se.tv4.nordicplayer.ui.PlayerSeekAction
import se.tv4.nordicplayer.ui.ToggleButton
import se.tv4.nordicplayer.ui.VideoMetadata
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.video.VideoType
import se.tv4.tv4play.ui.mobile.player.ChannelMetadata

/**
 * Each of the four callbacks switches one text button on or off; null hides that button.
 */
internal class TvPlayerOverrides(
    private val activity: TvPlayerActivity,
    private val onPrimaryButton: (() -> Unit)?,
    private val onSecondaryButton: (() -> Unit)?,
    private val onTertiaryButton: (() -> Unit)?,
    private val onQuaternaryButton: (() -> Unit)?
) : Overrides() {

    /**
     * Channel playbacks get ChannelMetadata, keyed by asset id and the activity's view model;
     * every other video type uses the library's VideoMetadata.
     */
    @Composable
    override fun ColumnScope.VideoMetadataRow(videoPlayback: VideoPlayback) {
        val video = videoPlayback.video
        when (video.type) {
            VideoType.CHANNEL -> ChannelMetadata(video.assetId, activity.playerViewModel)
            else -> VideoMetadata(video = video)
        }
    }

    // No top buttons: the remote's Back leaves the player, and the row below has the live buttons.
    @Composable
    override fun RowScope.TopButtons(selectLanguage: (() -> Unit)?) {}

    @Composable
    override fun RowScope.PlayerOverlay(
        player: Player,
        tracks: LanguageTracks?,
        focus: ButtonsCaptureFocus?,
        selectLanguage: () -> Unit,
        hideControls: () -> Unit,
        showPrimary: Boolean,
        showSessionOptions: Boolean,
        showLive: Boolean,
        finished: Boolean,
        primaryFocusRequester: FocusRequester?,
        languageFocusRequester: FocusRequester?,
        secondaryButtonFocusRequester: FocusRequester?
    ) {
        // Audio only counts as a choice with more than one language, while a single subtitle
        // language is enough. For example, one audio track and no subtitles hides the language
        // button, and one audio track with one subtitle shows it, unless session options are
        // showing.
        val hasAudio = tracks?.audioLanguages?.size?.let { it > 1 } ?: false
        val hasTracks = hasAudio || tracks?.subtitleLanguages?.isNotEmpty() ?: false
        val showLanguage = hasTracks && !showSessionOptions
        // Tracks whether the language button holds focus, so focus can be moved when that button
        // disappears.
        val languageIsFocused = remember { mutableStateOf(false) }
        // Seven requesters are created once and reused across recompositions. liveRef belongs to
        // the live ClickButton and longLiveRef to the live ToggleButton.
        val (
            liveRef,
            languageRef,
            primaryRef,
            secondaryRef,
            tertiaryRef,
            longLiveRef,
            quaternaryRef
        ) = remember { FocusRequester.createRefs() }

        // Each local holds the ref of a button that will be drawn, or null otherwise, so hidden
        // buttons leave null slots.
        val liveFocusRequester = if (showLive) liveRef else null
        val languageFocusRequesterLocal = if (showLanguage) languageRef else null
        val primaryFocusRequesterLocal = if (onPrimaryButton != null) primaryRef else null
        val secondaryFocusRequesterLocal = if (onSecondaryButton != null) secondaryRef else null
        val tertiaryFocusRequesterLocal = if (onTertiaryButton != null) tertiaryRef else null

        // Like the language button, the quaternary button is hidden while session options show.
        val quaternaryFocusRequesterLocal =
            if (onQuaternaryButton != null && !showSessionOptions) quaternaryRef else null

        val liveFocusRequesterLocal = if (showLive) longLiveRef else null

        // The array always has nine slots: the caller's language requester first, the row's
        // buttons in visual order, and the caller's secondary requester last.
        val focusItemList = FocusItemList(*arrayOf(
            languageFocusRequester,
            liveFocusRequester, // null if not shown
            languageFocusRequesterLocal,  // null if not shown
            primaryFocusRequesterLocal,  // null if not shown
            secondaryFocusRequesterLocal,  // null if not shown
            tertiaryFocusRequesterLocal,  // null if not shown
            quaternaryFocusRequesterLocal,  // null if not shown
            liveFocusRequesterLocal,
            secondaryButtonFocusRequester
        ))

        // The row width is the screen's pixel width used as a dp count, shifted 11 dp left, with
        // the buttons centred.
        Row(
            modifier = Modifier
                .width(activity.resources.displayMetrics.widthPixels.dp)
                .offset(x = (-11).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // remember(player) keeps one seek action per player instance across recompositions.
            // Each button passes a different number to FocusPropertiesAction.
            if (showLive) {
                ClickButton(
                    remember(player) { PlayerSeekAction(player, 1) },
                    Modifier
                        .focusRequester(liveRef)
                        .focusProperties(
                            FocusPropertiesAction(
                                focusItemList,
                                liveRef,
                                primaryFocusRequester,
                                2
                            )
                        )
                )
                // The focused language button is gone, so focus moves to the live button
                if (!showLanguage && languageIsFocused.value) {
                    // Cleared first, so the focus request below is scheduled once rather than on
                    // every recomposition.
                    languageIsFocused.value = false
                    // SideEffect runs after the composition is applied, when liveRef is already
                    // attached to the live button drawn above.
                    SideEffect(remember(liveRef) { FocusRequesterAction(liveRef, 2) })
                }
            }
            // showLanguage already implies tracks is non-null; the explicit check lets the
            // compiler smart-cast tracks. onFocusChanged keeps languageIsFocused in step with the
            // button's focus.
            if (tracks != null && showLanguage) {
                LanguageButton(
                    onClick = selectLanguage,
                    tracks = tracks,
                    modifier = Modifier
                        .focusRequester(languageRef)
                        .focusProperties(
                            FocusPropertiesAction(
                                focusItemList,
                                languageRef,
                                primaryFocusRequester,
                                3
                            )
                        )
                        .onFocusChanged(remember { { focusState -> languageIsFocused.value = focusState.isFocused } })
                )
            }
            // The primary, secondary and tertiary buttons show whenever their callbacks are set,
            // whatever showSessionOptions is.
            onPrimaryButton?.let {
                FocusableTextButton(
                    onClick = it,
                    modifier = Modifier
                        .focusRequester(primaryRef)
                        .focusProperties(FocusPropertiesAction(focusItemList, primaryRef, primaryFocusRequester, 4)),
                    content = ComposableSingletonsTvPlayerActivity.channelsButtonContent
                )
            }
            onSecondaryButton?.let {
                FocusableTextButton(
                    onClick = it,
                    modifier = Modifier
                        .focusRequester(secondaryRef)
                        .focusProperties(FocusPropertiesAction(focusItemList, secondaryRef, primaryFocusRequester, 5)),
                    content = ComposableSingletonsTvPlayerActivity.votingButtonContent
                )
            }
            onTertiaryButton?.let {
                FocusableTextButton(
                    onClick = it,
                    modifier =  Modifier
                        .focusRequester(tertiaryRef)
                        .focusProperties(FocusPropertiesAction(focusItemList, tertiaryRef, primaryFocusRequester, 6)),
                    content = ComposableSingletonsTvPlayerActivity.votingTestButtonContent
                )
            }
            // Checking the local requester as well hides this button while session options show.
            if (onQuaternaryButton != null && quaternaryFocusRequesterLocal != null) {
                FocusableTextButton(
                    onClick = onQuaternaryButton,
                    modifier =  Modifier
                        .focusRequester(quaternaryRef)
                        .focusProperties(FocusPropertiesAction(focusItemList, quaternaryRef, primaryFocusRequester, 0)),
                    content = ComposableSingletonsTvPlayerActivity.episodesButtonContent
                )
            }
            // The second live control is a toggle that is checked when finished is true. Its seek
            // action is remembered separately from the one held by the live ClickButton.
            if (showLive) {
                ToggleButton(
                    checked = finished,
                    onClick = remember(player) { PlayerSeekAction(player, 1) },
                    modifier = Modifier
                        .focusRequester(longLiveRef)
                        .focusProperties(
                            FocusPropertiesAction(
                                focusItemList,
                                longLiveRef,
                                primaryFocusRequester,
                                1
                            )
                        )
                )
            }
            // Stores an index of the last focus target; lastFocused is handed to
            // RequestButtonFocus along with hideControls.
            val lastFocused = remember { mutableStateOf<Int?>(null) }
            // A null focus with nothing stored yet compares equal, so the first composition
            // without a focus target schedules no request.
            if (focus?.index != lastFocused.value) {
                SideEffect(
                    RequestButtonFocus(
                        focus,
                        liveFocusRequester,
                        languageFocusRequesterLocal,
                        primaryFocusRequesterLocal,
                        secondaryFocusRequesterLocal,
                        quaternaryFocusRequesterLocal,
                        languageFocusRequester,
                        liveFocusRequesterLocal,
                        hideControls,
                        lastFocused
                    )
                )
            }
        }
    }
}
