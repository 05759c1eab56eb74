/*
 * Re-enters one of nine composables, chosen by caseIndex, after casting three untyped slots and
 * the modifier slot to the parameter types of that composable. The modifier slot works as a fourth
 * general slot, and cases 1 and 5 store callbacks in it rather than a Modifier. The two secondary
 * constructors only reorder their parameters into the primary constructor, so callers can pass the
 * Modifier or an activity first. Because invoke is @Composable, it can only be called from
 * composition.
 */
package se.tv4.nordicplayer.ui

import se.tv4.tv4play.ui.tv.clips.ToggleClipFavoriteAction
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import se.tv4.tv4play.di.DefinitionLambda
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.common.player.endscreen.EpisodeMetadata
import se.tv4.tv4play.ui.common.player.endscreen.mobile.UpcomingEpisodeImageCard
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.cdp.CdpDownloadAction
import se.tv4.tv4play.ui.mobile.cdp.CdpFragmentAction
import se.tv4.tv4play.ui.mobile.player.FragmentAction
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerFragment
import se.tv4.tv4play.ui.mobile.player.voting.VotingToaster
import se.tv4.tv4play.ui.tv.player.PlayerActivityAction
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity
import se.tv4.tv4play.ui.tv.player.voting.votingToaster

/**
 * Recomposition entry shared by several player composables; [caseIndex] selects which one is re-invoked
 * with the captured arguments.
 */
class ComposeLambdaDispatcher(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val modifier: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val caseIndex: Int,
) {
    /**
     * Takes the Modifier first and stores it in the modifier slot, while the other arguments keep
     * their order.
     */
    constructor(
        modifier: Modifier,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        changedFlags: Int,
        caseIndex: Int,
    ) : this(firstArg, secondArg, thirdArg, modifier, changedFlags, caseIndex)

    /**
     * Stores activity, modifier and fragmentManager as firstArg, modifier and secondArg. This
     * matches cases 4 and 7, which read the activity and the FragmentManager from the first two
     * slots.
     */
    constructor(
        activity: FragmentActivity,
        modifier: Modifier,
        fragmentManager: FragmentManager,
        thirdArg: Any?,
        changedFlags: Int,
        caseIndex: Int,
    ) : this(activity, fragmentManager, thirdArg, modifier, changedFlags, caseIndex)

    @Composable
    operator fun invoke() {
        // Values outside 0 to 7 reach the else branch, which calls votingToaster with
        // PlayerActivityAction callbacks; case 6 instead calls VotingToaster with FragmentAction
        // callbacks.
        when (caseIndex) {
            0 -> {
                val onLoaded = firstArg as ToggleClipFavoriteAction
                val onLoadFailed = secondArg as OnLoadFailedCallback
                val uri = thirdArg as Uri
                val modifier = modifier as Modifier
                PauseAdImage(onLoaded, onLoadFailed, uri, modifier)
            }

            1 -> {
                val actions = firstArg as ComposableDialogs
                
                val onDismissRequest = secondArg as CdpFragmentAction
                val onReloadLicense = thirdArg as CdpDownloadAction
                // In this case the modifier slot holds the second CdpDownloadAction, the
                // remove-content callback, not a Modifier.
                val onRemoveContent = modifier as CdpDownloadAction
                actions.renewLicenseBottomSheet(onDismissRequest,onReloadLicense,onRemoveContent)
            }

            2 -> {
            val modifier = modifier as Modifier
                // name and validUntil may be null. The description cast below is unchecked, so any
                // List passes and a non-String element fails only when it is read.
                val name = firstArg as String?
                @Suppress("UNCHECKED_CAST")
                val description = secondArg as List<String>?
                val validUntil = thirdArg as Int?
                EpisodeMetadata(modifier,name,description,validUntil)
            }

            3 -> {
                val modifier = modifier as Modifier
                val imageKey = firstArg as String?
                val contentDescription = secondArg as String?
                val upcomingEpisodeDescription = thirdArg as String
                // Only upcomingEpisodeDescription is cast as non-null, so a null third slot throws
                // before the card is composed.
                UpcomingEpisodeImageCard(modifier,imageKey,contentDescription,upcomingEpisodeDescription)
            }

            4 -> {
                val activity = firstArg as PlayerActivity
                val fragmentManager = secondArg as FragmentManager
                // The fragment may be null and is passed to PlayerComposable as it is.
                val fragment = thirdArg as BaseFragment?
                val modifier = modifier as Modifier
                activity.PlayerComposable(modifier,fragmentManager,fragment)
            }

            5 -> {
                val fragment = firstArg as ClipPlayerFragment
                val player = secondArg as Player
                val text = thirdArg as String?
                @Suppress("UNCHECKED_CAST")
                val retryVideoStart = modifier as () -> Unit
                // The retry callback comes from the modifier slot. Its unchecked cast verifies
                // only that the value is a function taking no arguments.
                fragment.playerContent(player,text,retryVideoStart)
            }

            6 -> {
                val modifier = modifier as Modifier
                val viewState = firstArg as PlayerPollViewModel.ToasterViewState
                val onBackClick = secondArg as FragmentAction
                val onClick = thirdArg as FragmentAction
                VotingToaster(modifier,viewState,onBackClick,onClick)
            }

            7 -> {
                val activity = firstArg as TvPlayerActivity
                val fragmentManager = secondArg as FragmentManager
                val commit = thirdArg as DefinitionLambda
                val modifier = modifier as Modifier
                activity.showClipsList(modifier,fragmentManager,commit)
            }

            else -> {
                val modifier = modifier as Modifier
                val viewState = firstArg as PlayerPollViewModel.ToasterViewState
                val onBackClick = secondArg as PlayerActivityAction
                val onClick = thirdArg as PlayerActivityAction
                votingToaster(modifier,viewState,onBackClick,onClick)
            }
        }
    }
}
