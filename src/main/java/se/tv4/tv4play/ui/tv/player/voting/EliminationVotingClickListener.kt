package se.tv4.tv4play.ui.tv.player.voting

import android.view.View

/**
 * kind 0 confirms, 1 closes the poll, 2 removes a new vote, and any other value adds one.
 */
class EliminationVotingClickListener(private val fragment: EliminationVotingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val self = fragment
                self.viewModel.confirmVote()
            }
            1 -> {
                val self = fragment
                self.viewModel.pollService.refreshPolls()
            }
            2 -> {
                val self = fragment
                self.viewModel.decreaseVotes()
            }
            else -> {
                val self = fragment
                self.viewModel.increaseVotes()
            }
        }
    }
}
