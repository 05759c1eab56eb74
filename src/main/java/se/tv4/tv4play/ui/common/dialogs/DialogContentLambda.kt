/*
 * Adapts a two-argument function value into a call to one of ten composable renderers, from a
 * checkbox dialog and an offline item row to the mobile and TV end-screen and autoplay views.
 * Construction only stores six untyped values plus the flags and kind, and nothing is checked
 * until invoke. Invoke then casts each value to the type its branch expects, so a mismatched value
 * fails with a ClassCastException during composition. The first argument of invoke must be the
 * Composer, and the second is never read.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.pnc.PushNextContent
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.mobile.cdp.CdpCallback
import se.tv4.tv4play.ui.mobile.offline.offlinePlayableItemSwipeAble
import se.tv4.tv4play.ui.mobile.player.SeasonEpisodes
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity

// Composable content lambda; kind selects which content is rendered with the captured values.
class DialogContentLambda(
    val value6: Any?,
    val value1: Any?,
    val value3: Any?,
    val value4: Any?,
    val value5: Any?,
    val value2: Any?,
    val changedBits: Int,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Fixes kind to 1 and stores onClicked in value2 and onAction, onActionWithValue and onRemove
     * in value3 to value5, so branch 1 hands them back in the order offlinePlayableItemSwipeAble
     * takes, with value2 as its third argument ahead of value3.
     */
    constructor(
        modifier: Modifier,
        offlinePlayable: OfflineItem.OfflinePlayable,
        onClicked: (OfflineItem) -> Unit,
        onAction: ((OfflineItem.OfflinePlayable) -> Unit)?,
        onActionWithValue: ((OfflineItem.OfflinePlayable, Long) -> Unit)?,
        onRemove: (OfflineItem) -> Unit,
        changedBits: Int,
    ) : this(modifier, offlinePlayable, onAction, onActionWithValue, onRemove, onClicked, changedBits, 1)

    /**
     * Every branch passes changedBits with the lowest bit set, through updateChangedFlags, as the
     * callee's flags; for example, changedBits 6 becomes 7 before the call.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // The member reference is unbound, so value6 supplies the ComposableDialogs receiver
            // and the remaining values follow as the function's own parameters.
            0 -> ComposableDialogs::popupCheckBoxDialogFromResources.invoke(
                value6 as ComposableDialogs,
                value1 as Int?,
                value3 as Int?,
                value4 as Int?,
                value5 as CdpCallback,
                value2 as ((Boolean) -> Unit)?,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            1 -> offlinePlayableItemSwipeAble(
                value6 as Modifier,
                value1 as OfflineItem.OfflinePlayable,
                value2 as (OfflineItem) -> Unit,
                value3 as ((OfflineItem.OfflinePlayable) -> Unit)?,
                value4 as ((OfflineItem.OfflinePlayable, Long) -> Unit)?,
                value5 as (OfflineItem) -> Unit,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            2 -> SeasonEpisodes(
                value6 as FocusRequester,
                value1 as FocusRequester,
                value3 as PlayerEpisodesViewModel,
                value4 as String,
                value5 as TrackingManager,
                value2 as (PlayableAsset) -> Unit,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            // Kinds 3 to 5 need value6 to be a FullScreenPlayerFragment, and kinds 3 and 4 take an
            // optional callback in value2.
            3 -> (value6 as FullScreenPlayerFragment).showAutoplayNextEpisode(
                value1 as String?,
                value3 as PlayableAsset?,
                value4 as EndScreenEpisodeRecommendation,
                value5 as EndCreditsState,
                value2 as (() -> Unit)?,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            4 -> (value6 as FullScreenPlayerFragment).showAutoPlaySameProgramNextEpisode(
                value1 as String?,
                value3 as String?,
                value4 as EndScreenEpisodeRecommendation,
                value5 as EndCreditsState,
                value2 as (() -> Unit)?,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            // Unlike kinds 3 and 4, value2 here holds the EndCreditsState and value5 the
            // recommendation, with a third string in value4.
            5 -> (value6 as FullScreenPlayerFragment).showAutoPlayOtherProgramNextEpisode(
                value1 as String?,
                value3 as String?,
                value4 as String?,
                value5 as EndScreenEpisodeRecommendation,
                value2 as EndCreditsState,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            // Kind 6 and every later branch need value6 to be a TvPlayerActivity.
            6 -> (value6 as TvPlayerActivity).showEndScreen(
                value1 as Modifier,
                value3 as LocalPlayerImpl,
                value4 as PushNextContent?,
                value5 as PlayableAsset?,
                value2 as EndScreenRecommendation?,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            7 -> (value6 as TvPlayerActivity).showAutoPlayNextEpisode(
                value1 as String?,
                value3 as PlayableAsset?,
                value4 as EndScreenEpisodeRecommendation,
                value5 as EndCreditsState,
                value2 as (() -> Unit)?,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            // As in kind 5, value2 carries the EndCreditsState; any kind not matched above, such
            // as 9 or a negative number, falls to the else branch and shows the same-program view.
            8 -> (value6 as TvPlayerActivity).showOtherProgramNextEpisode(
                value1 as String?,
                value3 as String?,
                value4 as String?,
                value5 as EndScreenEpisodeRecommendation,
                value2 as EndCreditsState,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
            else -> (value6 as TvPlayerActivity).showSameProgramNextEpisode(
                value1 as String?,
                value3 as String?,
                value4 as EndScreenEpisodeRecommendation,
                value5 as EndCreditsState,
                value2 as (() -> Unit)?,
                p1 as Composer,
                updateChangedFlags(changedBits or 1)
            )
        }
    }
}
