// updateChangedFlags is published by the Compose runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.common.player.endscreen.mobile.countdownRecommendation
import se.tv4.tv4play.ui.common.player.endscreen.tv.NextEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.mobile.offline.MyDownloadsFragment
import se.tv4.tv4play.ui.mobile.offline.OfflineActivityClickHandler
import se.tv4.tv4play.ui.mobile.player.FragmentAction
import se.tv4.tv4play.ui.mobile.player.SeasonTabs
import se.tv4.tv4play.ui.mobile.player.voting.VotingSidebar

/**
 * Stores three arguments, a visibility flag and change flags, and on invoke makes one of eight
 * calls chosen by caseIndex. firstArg, secondArg and extraArg are untyped, so each constructor
 * must put its values in the slots that the matching branch casts them from. A value of the wrong
 * type fails with ClassCastException only when invoke runs, not at construction.
 */
class MultiComposableLambda(
    private val firstArg: Any,
    private val secondArg: Any,
    private val visible: Boolean,
    private val extraArg: Any,
    private val changedFlags: Int,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit {

    /**
     * Maps function to secondArg and function1 to extraArg, and the caller picks caseIndex. With
     * caseIndex 4 this fits NextEpisodeRecommendation, which reads a () -> Unit from secondArg and
     * then a (String) -> Unit from extraArg.
     */
    constructor(
        firstArg: Any,
        visible: Boolean,
        function: Function0<*>,
        function1: Function1<*, *>,
        changedFlags: Int,
        caseIndex: Int,
    ) : this(firstArg, function, visible, function1, changedFlags, caseIndex)

    /**
     * Fixes caseIndex at 3 for countdownRecommendation; the three callbacks land in firstArg,
     * secondArg and extraArg in the order that branch reads them.
     */
    constructor(
        visible: Boolean,
        onShowCreditsClick: () -> Unit,
        onOpenRecommendedTitles: (String) -> Unit,
        onClose: () -> Unit,
        changedFlags: Int,
    ) : this(onShowCreditsClick, onOpenRecommendedTitles, visible, onClose, changedFlags, 3)

    /**
     * Fixes caseIndex at 6. The view model goes into extraArg, which SeasonTabs receives as its
     * third argument after the two focus requesters.
     */
    constructor(
        seasonsFocusRequester: FocusRequester,
        episodesFocusRequester: FocusRequester,
        playerEpisodesViewModel: PlayerEpisodesViewModel,
        visible: Boolean,
        changedFlags: Int,
    ) : this(seasonsFocusRequester, episodesFocusRequester, visible, playerEpisodesViewModel, changedFlags, 6)

    /**
     * Fixes caseIndex at 7, which has no branch of its own and so reaches the else branch.
     * modifier is stored in extraArg because VotingSidebar takes it first, while firstArg and
     * secondArg hold the view state and the back action.
     */
    constructor(
        modifier: Modifier,
        viewState: PlayerPollViewModel.SidebarViewState,
        onBackClick: FragmentAction,
        visible: Boolean,
        changedFlags: Int,
    ) : this(viewState, onBackClick, visible, modifier, changedFlags, 7)

    /**
     * Every branch sets bit 0 on the stored flags, which forces the chosen composable to run, and
     * none reads the changed argument passed here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> PauseAdContent(firstArg as Player, secondArg as PauseAd, visible, extraArg as Modifier, composer, updateChangedFlags(changedFlags or 1))
            // For cases 1, 2 and 5, firstArg is the receiver whose member composable is called
            // rather than a plain argument.
            1 -> (firstArg as ComposableDialogs).checkboxRow(secondArg as String, visible, extraArg as (Boolean) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            2 -> (firstArg as ComposableDialogs).filterBottomSheet(visible, secondArg as () -> Unit, extraArg as OfflineActivityClickHandler, composer, updateChangedFlags(changedFlags or 1))
            3 -> countdownRecommendation(
                visible,
                firstArg as () -> Unit,
                secondArg as (String) -> Unit,
                extraArg as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            4 -> NextEpisodeRecommendation(
                firstArg as String,
                visible,
                secondArg as () -> Unit,
                extraArg as (String) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            5 -> (firstArg as MyDownloadsFragment).showRenewLicenseDialog(secondArg as OfflineItem.OfflinePlayable, visible, extraArg as (Boolean) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            6 -> SeasonTabs(firstArg as FocusRequester, secondArg as FocusRequester, extraArg as PlayerEpisodesViewModel, visible, composer, updateChangedFlags(changedFlags or 1))
            else -> VotingSidebar(extraArg as Modifier, firstArg as PlayerPollViewModel.SidebarViewState, secondArg as FragmentAction, visible, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
