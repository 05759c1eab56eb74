/*
 * Holds two captured arguments, a changed-flag word and a case number, and on invoke calls one of
 * 22 composables (cases 0 to 20 plus a fallback) with the arguments cast back to their types. For
 * member composables of Overrides, MyDownloadsFragment, FullScreenPlayerFragment and
 * ClipPlayerFragment, subject is the receiver and target the single argument. Each branch passes
 * updateChangedFlags(changed or 1) and leaves the changedFlags parameter unused.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.cast.CastProviderImpl
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.ui.common.offline.OfflineContent
import se.tv4.tv4play.ui.common.offline.ProgramHeader
import se.tv4.tv4play.ui.common.player.endscreen.RecommendationMetadata
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.endscreen.mobile.PagerIndicator
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.util.handlePlayerLoadErrors
import se.tv4.tv4play.ui.mobile.offline.MyDownloadsFragment
import se.tv4.tv4play.ui.mobile.offline.OfflineBackground
import se.tv4.tv4play.ui.mobile.offline.OfflineHeaderIcon
import se.tv4.tv4play.ui.mobile.offline.OfflinePlayableCallback
import se.tv4.tv4play.ui.mobile.offline.OfflineProgramHeader
import se.tv4.tv4play.ui.mobile.offline.SwipeToDeleteBackground
import se.tv4.tv4play.ui.mobile.offline.offlineSeasonItem
import se.tv4.tv4play.ui.mobile.page.adapter.holders.AssetLabelOverlay
import se.tv4.tv4play.ui.mobile.player.FragmentAction
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.mobile.player.channelMetadata
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerFragment
import se.tv4.tv4play.ui.mobile.player.voting.VotingSidebar

/**
 * Recompose callback that calls a composable again with its captured arguments;
 * [caseIndex] selects which composable is called.
 */
class ComposeSwitchLambda(
    @JvmField val subject: Any?,
    @JvmField val target: Any?,
    @JvmField val changed: Int,
    @JvmField val caseIndex: Int,
) : (Composer, Int) -> Unit {
    /**
     * Swaps modifier into target, the slot from which Modifier-taking cases read it; for example
     * ComposeSwitchLambda(modifier, asset, flags, 16) leaves asset in subject and calls
     * AssetLabelOverlay(modifier, asset).
     */
    constructor(modifier: Modifier, subject: Any?, changed: Int, caseIndex: Int) :
        this(subject, modifier, changed, caseIndex)

    /**
     * Function-type casts cannot check generic parameter types at runtime, which is why the
     * unchecked-cast warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // Indices above 20 or below 0 fall to the else branch, which casts subject to
        // SidebarViewState and target to FragmentAction.
        when (caseIndex) {
            // Cases 0 and 1 read the Modifier from target with subject as the first argument, the
            // layout the four-argument constructor produces.
            0 -> LanguageSpacer(subject as Dp, target as Modifier, composer, updateChangedFlags(changed or 1))
            1 -> LanguageButton(subject as () -> Unit, target as Modifier, composer, updateChangedFlags(changed or 1))
            // Overrides is the receiver here and in case 3; target carries the () -> Unit passed
            // to TopButtons.
            2 -> (subject as Overrides).TopButtons(target as () -> Unit, composer, updateChangedFlags(changed or 1))
            3 -> (subject as Overrides).MetadataDisplay(target as VideoPlayback, composer, updateChangedFlags(changed or 1))
            4 -> ClickPauseAdButton(subject as ClickPauseAdCallback, target as Modifier, composer, updateChangedFlags(changed or 1))
            5 -> ClosePauseAdButton(subject as ClosePauseAdCallback, target as Modifier, composer, updateChangedFlags(changed or 1))
            6 -> RecommendationMetadata(target as Modifier, subject as RecommendedProgramAsset, composer, updateChangedFlags(changed or 1))
            7 -> PagerIndicator(target as Modifier, subject as PagerState, composer, updateChangedFlags(changed or 1))
            8 -> handlePlayerLoadErrors(subject as Player, target as PlayerViewModel, composer, updateChangedFlags(changed or 1))
            9 -> (subject as MyDownloadsFragment).DownloadsDialog(target as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            10 -> (subject as MyDownloadsFragment).DownloadsContent(target as OfflineContent, composer, updateChangedFlags(changed or 1))
            11 -> offlineSeasonItem(target as Modifier, subject as OfflineItem.OfflineSeason, composer, updateChangedFlags(changed or 1))
            12 -> SwipeToDeleteBackground(target as Modifier, subject as SwipeToDismissBoxState, composer, updateChangedFlags(changed or 1))
            13 -> OfflineHeaderIcon(target as Modifier, subject as OfflinePlayableCallback, composer, updateChangedFlags(changed or 1))
            14 -> OfflineProgramHeader(subject as ProgramHeader, target as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            // The cast requires subject to be a ComposableLambdaImpl instance, not merely any
            // value of a composable function type.
            15 -> OfflineBackground(target as Modifier, subject as ComposableLambdaImpl, composer, updateChangedFlags(changed or 1))
            16 -> AssetLabelOverlay(target as Modifier, subject as Asset, composer, updateChangedFlags(changed or 1))
            17 -> channelMetadata(subject as String, target as PlayerViewModel, composer, updateChangedFlags(changed or 1))
            // Cases 18 and 20 both call a CastButton member with a CastProviderImpl and differ
            // only in the receiver class cast from subject: FullScreenPlayerFragment here and
            // ClipPlayerFragment in case 20.
            18 -> (subject as FullScreenPlayerFragment).CastButton(target as CastProviderImpl, composer, updateChangedFlags(changed or 1))
            // PlayerOverlay takes only the Modifier from target; the fragment itself is the
            // receiver.
            19 -> (subject as FullScreenPlayerFragment).PlayerOverlay(target as Modifier, composer, updateChangedFlags(changed or 1))
            20 -> (subject as ClipPlayerFragment).CastButton(target as CastProviderImpl, composer, updateChangedFlags(changed or 1))
            else ->
                VotingSidebar(
                    subject as PlayerPollViewModel.SidebarViewState,
                    target as FragmentAction,
                    composer,
                    updateChangedFlags(changed or 1),
                )
        }
    }
}
