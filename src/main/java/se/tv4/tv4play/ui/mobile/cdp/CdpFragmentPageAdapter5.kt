/*
 * A no-argument callback that only calls j() on the fragment's view model.
 */
package se.tv4.tv4play.ui.mobile.cdp

private class CdpFragmentPageAdapter5(private val receiver: CdpFragment): () -> Unit {
    override fun invoke() {
        receiver.cdpViewModel.j()
    }
}
