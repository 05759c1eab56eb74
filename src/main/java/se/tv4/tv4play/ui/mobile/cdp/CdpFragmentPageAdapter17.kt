/*
 * Passes the upsell type, which may be null, straight to showUpsellMessage on the fragment.
 */
package se.tv4.tv4play.ui.mobile.cdp

private class CdpFragmentPageAdapter17(private val receiver: CdpFragment): (String?) -> Unit {
    override fun invoke(upsellType: String?) {
        receiver.showUpsellMessage(upsellType)
    }
}
