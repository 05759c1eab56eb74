package se.tv4.tv4play.ui.tv.player.voting

import android.view.View
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationAllBudgetSpentViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingSuccessViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyResultListViewModel
import se.tv4.tv4play.ui.common.voting.VotingAutomaticOpenViewModel
import se.tv4.tv4play.ui.tv.player.PlayerActivityAction

/**
 * One click listener shared by several screens; kind picks the handler, and target must be the
 * matching type or the cast throws.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val self = target as EliminationAllBudgetSpentFragment
                (self.viewModel.value as EliminationAllBudgetSpentViewModel).pollService.closePoll()
            }
            1 -> {
                val self = target as EliminationVotingSuccessFragment
                (self.viewModel.value as EliminationVotingSuccessViewModel).pollService.closePoll()
            }
            2 -> {
                // Results already loaded are shown at once; otherwise a refresh is requested
                // instead.
                val self = target as SurveyResultListFragment
                (self.resultListViewModel.value as SurveyResultListViewModel).let { viewModel ->
                    if (viewModel.pollService.hasResults) {
                        viewModel.resultsVisibleState.value = true
                    } else {
                        viewModel.pollService.refresh()
                    }
                }
            }
            // Toggles automatic opening to the opposite of the current shouldFocus value.
            3 -> {
                val self = target as VoteAutomaticOpenSwitchFragment
                (self.votingViewModel.value as VotingAutomaticOpenViewModel).setOpenAutomatically(
                    !self.shouldFocus
                )
            }
            4 -> {
                val self = target as VoteNotRunningFragment
                self.playerPollViewModel.closePollPressed()
            }
            else -> {
                val self = target as PlayerActivityAction
                self.invoke()
            }
        }
    }
}
