/*
 * Routes a click to a voting screen chosen by an integer kind, so one listener class serves many
 * buttons. Kinds 0 to 4 cast the held target to a specific fragment and call into its view model
 * or poll service. Any other kind treats the target as a no-argument function and runs it. The
 * target's type must match the kind, or the cast fails when the click happens.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.view.View
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationAllBudgetSpentViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingSuccessViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyResultListViewModel
import se.tv4.tv4play.ui.common.voting.VotingAutomaticOpenViewModel

class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as EliminationAllBudgetSpentFragment
                fragment.viewModel.pollService.refreshPolls()
            }
            1 -> {
                val fragment = target as EliminationVotingSuccessFragment
                fragment.viewModel.pollService.refreshPolls()
            }
            2 -> {
                val fragment = target as SurveyResultListFragment
                fragment.resultListViewModel.let { viewModel ->
                    if (viewModel.pollService.hasPendingVote()) {
                        viewModel.resultsVisibleState.value = true
                    } else {
                        viewModel.pollService.loadPolls()
                    }
                }
            }
            3 -> {
                val fragment = target as VoteAutomaticOpenSwitchFragment
                // The value passed to the toggle is the inverse of the fragment's shouldFocus
                // flag.
                fragment.votingViewModel.toggleAutomaticVotingOpen(
                    !fragment.shouldFocus
                )
            }
            4 -> {
                val fragment = target as VoteNotRunningFragment
                fragment.playerPollViewModel.closeVotingSidebar()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as () -> Any?
                action.invoke()
            }
        }
    }
}
