/*
 * Turns each CdpViewModel.Action that observeCdpActions collects into a side effect on the host
 * CdpFragment: a season selector dialog, a short toast, an activity launch or a poll dialog. The
 * collector stores nothing between actions. It reads the fragment's context, binding, view model
 * and fragment managers only when each action arrives. Every branch except the poll branch assumes
 * the fragment is attached. The poll branch checks isAdded first, and it uses an existing fragment
 * with the same tag to avoid showing a second copy.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.os.Bundle
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpSeasonSelectorFragment
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageActivity
import se.tv4.tv4play.ui.mobile.showall.ShowAllActivity
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerActivity
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.ui.mobile.cdp.voting.EliminationLoginPromptFragment
import se.tv4.tv4play.ui.mobile.cdp.voting.EliminationSuccessFragment
import se.tv4.tv4play.ui.mobile.cdp.voting.EliminationVoteBudgetSpentFragment
import se.tv4.tv4play.ui.mobile.cdp.voting.EliminationVotingFragment
import se.tv4.tv4play.ui.mobile.cdp.voting.SurveyLoginPromptFragment
import se.tv4.tv4playtab.R

/**
 * Holds the fragment rather than a context, so each action uses the fragment's context, binding
 * and view model as they are at emit time.
 */
internal class CdpActionCollector(private val fragment: CdpFragment) : FlowCollector<CdpViewModel.Action> {
    /**
     * Called once per emitted action on the collecting coroutine. PlayAsset takes its context from
     * the view binding's root instead of requireContext, so it expects the fragment's view to
     * exist when that action arrives.
     */
    override suspend fun emit(action: CdpViewModel.Action) {
        // For PlayAsset, the second PagePanelSource field is always an empty string, while
        // OpenShowAll puts the program id there. Both fall back to empty strings for a missing
        // panel or component id and a missing program title. For example, a PlayAsset with no
        // panelId and no loaded programAsset launches with PagePanelSource("", "", "", pageName(),
        // null).
        when (action) {
            is CdpViewModel.Action.ShowSeasonSelector -> {
                // Destructuring takes the action's first two components in declaration order, so
                // these local names depend on that order and not on the property names.
                val (selectedIndex, seasons) = action
                // Each season is reduced to its id and title, then packed with the selected index
                // into one parcelable argument under ARG_SEASONS.
                val seasonSelector = CdpSeasonSelectorFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "ARG_SEASONS",
                            CdpSeasonSelectorFragment.SeasonSelectorArgs(
                                selectedIndex,
                                ArrayList(seasons.map { season -> CdpSeasonSelectorFragment.SeasonData(season.id, season.title) })
                            )
                        )
                    }
                }

                // Shown under the tag "SEASON_SELECTOR" via the parent fragment manager, which differs from the
                // manager used for the poll dialogs below.
                seasonSelector.show(fragment.parentFragmentManager, "SEASON_SELECTOR")
            }
            is CdpViewModel.Action.ShowErrorLoadingMoreEpisodes -> Toast.makeText(fragment.requireContext(), R.string.cdp_error_loading_more_episodes, Toast.LENGTH_SHORT).show()
            is CdpViewModel.Action.ShowErrorLoadingMoreClips -> Toast.makeText(fragment.requireContext(), R.string.cdp_error_loading_more_clips, Toast.LENGTH_SHORT).show()

            is CdpViewModel.Action.PlayAsset -> fragment.playerLauncher.launch(
                fragment.binding!!.root.context,
                action.assetId,
                true,
                pagePanelSource = PagePanelSource(
                    action.panelId.orEmpty(),
                    "",
                    fragment.cdpViewModel.programAsset?.title.orEmpty(),
                    fragment.cdpViewModel.pageName(),
                    fragment.cdpViewModel.programAsset?.id
                )
            )
            is CdpViewModel.Action.PlayTrailer -> fragment.startActivity(
                TrailerPlayerActivity.newIntent(action.trailerId, fragment.requireContext(), true, false)
            )
            is CdpViewModel.Action.OpenShowAll -> ShowAllActivity.start(
                fragment.requireContext(),
                PagePanelSource(
                    action.clipComponentId.orEmpty(),
                    fragment.cdpViewModel.programAsset?.id.orEmpty(),
                    fragment.cdpViewModel.programAsset?.title.orEmpty(),
                    fragment.cdpViewModel.pageName(),
                    fragment.cdpViewModel.programAsset?.id
                )
            )
            is CdpViewModel.Action.OpenCdp -> CdpLauncher.launch(fragment.requireContext(), action.programAssetId)
            is CdpViewModel.Action.OpenPage -> SearchContentPageActivity.start(
                fragment.requireContext(),
                action.pageId.orEmpty(),
                action.pageType.toString(),
                action.title.orEmpty()
            )
            is CdpViewModel.Action.ShowPollDialog -> {
                // Poll dialogs are only shown while the fragment is added; otherwise the action is
                // dropped, not queued.
                if (fragment.isAdded) {
                    // All five poll branches follow one pattern: look up the child fragment
                    // manager by a tag, and show a new dialog under that same tag only when none
                    // is found. This keeps a repeated action from stacking a second copy, but only
                    // while the lookup string and the show tag stay identical.
                    when (action.type) {
                        CdpViewModel.PollDialogueType.BUDGET_SPENT -> {
                            if (fragment.childFragmentManager.findFragmentByTag("EliminationVoteBudgetSpentFragment") == null) {
                                EliminationVoteBudgetSpentFragment().also {
                                    it.show(fragment.childFragmentManager, "EliminationVoteBudgetSpentFragment")
                                }
                            }
                        }
                        CdpViewModel.PollDialogueType.VOTE_ON_ELIMINATION -> {
                            if (fragment.childFragmentManager.findFragmentByTag("EliminationVotingFragment") == null) {
                                EliminationVotingFragment().also {
                                    it.show(
                                        fragment.childFragmentManager,
                                        "EliminationVotingFragment"
                                    )
                                }
                            }
                        }
                        CdpViewModel.PollDialogueType.ELIMINATION_VOTE_SUCCESS -> {
                            if (fragment.childFragmentManager.findFragmentByTag("EliminationSuccessFragment") == null) {
                                EliminationSuccessFragment().also {
                                    it.show(
                                        fragment.childFragmentManager,
                                        "EliminationSuccessFragment"
                                    )
                                }
                            }
                        }
                        CdpViewModel.PollDialogueType.LOGIN_TO_VOTE_ON_SURVEY -> {
                            if (fragment.childFragmentManager.findFragmentByTag("SurveyLoginPromptFragment") == null) {
                                SurveyLoginPromptFragment().also {
                                    it.show(
                                        fragment.childFragmentManager,
                                        "SurveyLoginPromptFragment"
                                    )
                                }
                            }
                        }
                        CdpViewModel.PollDialogueType.LOGIN_TO_VOTE_ON_ELIMINATION -> {
                            if (fragment.childFragmentManager.findFragmentByTag("EliminationLoginPromptFragment") == null) {
                                EliminationLoginPromptFragment().also {
                                    it.show(
                                        fragment.childFragmentManager,
                                        "EliminationLoginPromptFragment"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
