/*
 * A tab callback that passes the chosen CdpPageTab straight to m() on the fragment's view model.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab

private class CdpFragmentPageAdapter1(private val receiver: CdpFragment): (CdpPageTab) -> Unit {
    override fun invoke(tab: CdpPageTab) {
        receiver.cdpViewModel.m(tab)
    }
}
