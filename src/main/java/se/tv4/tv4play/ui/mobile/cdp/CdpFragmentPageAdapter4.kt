/*
 * Forwards the asset id unchanged to i() on the fragment's view model.
 */
package se.tv4.tv4play.ui.mobile.cdp

private class CdpFragmentPageAdapter4(private val receiver: CdpFragment): (String) -> Unit {
    override fun invoke(assetId: String) {
        receiver.cdpViewModel.i(assetId)
    }
}
