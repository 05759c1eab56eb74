/*
 * Forwards the poll id and poll option id, unchanged and in order, to p() on the view model.
 */
package se.tv4.tv4play.ui.mobile.cdp

private class CdpFragmentPageAdapter16(private val receiver: CdpFragment): (String, String) -> Unit {
    override fun invoke(pollId: String, pollOptionsId: String) {
        receiver.cdpViewModel.p(pollId, pollOptionsId)
    }
}
