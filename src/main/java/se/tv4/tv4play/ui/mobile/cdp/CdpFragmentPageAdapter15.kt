/*
 * Passes the poll id and option id, in that order, to i() on the view model's d.
 */
package se.tv4.tv4play.ui.mobile.cdp

private class CdpFragmentPageAdapter15(private val receiver: CdpFragment): (String, String) -> Unit {
    override fun invoke(pollId: String, pollOptionId: String) {
        val pollVote = receiver.cdpViewModel.d
        pollVote.i(pollId, pollOptionId)
    }
}
