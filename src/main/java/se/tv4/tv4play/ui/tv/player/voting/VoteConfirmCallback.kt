/*
 * Completion callback for the automatic-open toggle. Either kind closes the voting sidebar through
 * the fragment's pollViewModel.
 */
package se.tv4.tv4play.ui.tv.player.voting

class VoteConfirmCallback(
    val fragment: VoteAutomaticOpenConfirmFragment,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.pollViewModel.closeVotingSidebar()
            }

            else -> {
                fragment.pollViewModel.closeVotingSidebar()
            }
        }
    }
}
