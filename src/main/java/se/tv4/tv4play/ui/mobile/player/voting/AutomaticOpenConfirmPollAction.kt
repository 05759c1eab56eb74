/*
 * Callback that closes the voting sidebar through the fragment's poll view model; both selector
 * branches make the same call.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel

class AutomaticOpenConfirmPollAction(
    val fragment: VoteAutomaticOpenConfirmFragment,
    val selector: Int,
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0 -> fragment.pollViewModel.closeVotingSidebar()
            else -> fragment.pollViewModel.closeVotingSidebar()
        }
    }
}
