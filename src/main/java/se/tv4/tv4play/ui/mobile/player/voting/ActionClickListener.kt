/*
 * A single click listener serves several voting fragments, picking its action from the kind given
 * at construction and casting the stored target to the fragment that kind expects. Kinds 0 and 1
 * refresh polls. Kinds 2 and 3 act on a pending vote or else reload polls. Kind 4 closes the
 * voting sidebar. The casts happen on click, so a target that does not match its kind fails only
 * then.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.view.View

class ActionClickListener<T : Any>(private val target: T, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as EliminationAllBudgetSpentFragment
                val viewModel = fragment.viewModel
                viewModel.pollService.refreshPolls()
            }

            1 -> {
                val fragment = target as EliminationVotingSuccessFragment
                val viewModel = fragment.viewModel
                viewModel.pollService.refreshPolls()
            }

            2 -> {
                val fragment = target as SurveyResultListFragment
                val viewModel = fragment.surveyResultViewModel
                // With a vote pending, kind 2 reveals the results instead of reloading, while kind
                // 3 closes the sidebar instead.
                if (viewModel.pollService.hasPendingVote()) {
                    viewModel.resultsVisibleState.value = true
                } else {
                    viewModel.pollService.loadPolls()
                }
            }

            3 -> {
                val fragment = target as VoteAutomaticOpenSwitchFragment
                val pollViewModel = fragment.pollViewModel
                val pollService = pollViewModel.pollService
                if (pollService.hasPendingVote()) {
                    pollViewModel.closeVotingSidebar()
                } else {
                    pollService.loadPolls()
                }
            }

            4 -> {
                val fragment = target as VoteNotRunningFragment
                fragment.viewModel.closeVotingSidebar()
            }

            else -> {
                // Any kind outside 0..4 expects target to be a function and simply invokes it.
                val action = target as () -> Any?
                action()
            }
        }
    }
}
