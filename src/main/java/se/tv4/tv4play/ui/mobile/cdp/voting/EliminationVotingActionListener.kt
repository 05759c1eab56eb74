package se.tv4.tv4play.ui.mobile.cdp.voting

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Click actions of the voting sheet: 0 confirms the vote, 1 dismisses,
 * 2 removes a vote, any other action adds a vote.
 */
class EliminationVotingActionListener(
    val fragment: EliminationVotingFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Confirming runs in the fragment's lifecycle scope, so it is cancelled if the
                // sheet is destroyed mid-call.
                fragment.lifecycleScope.launch { fragment.viewModel.confirmVote() }
            }

            1 -> {
                fragment.viewModel.service.refreshPolls()
                fragment.dismiss()
            }

            // Actions 3 and above all add a vote, matching the documented default.
            2 -> fragment.viewModel.newVoteCount.value--
            3 -> fragment.viewModel.newVoteCount.value++
            else -> {
                fragment.viewModel.newVoteCount.value++
            }
        }
    }
}
