/*
 * On click, shows the upsell message for the program asset's tier name. Null is passed when the
 * asset or its upsell is absent.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.view.View

class CdpUpsellClickListener(val fragment: CdpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = fragment
        val tierName = fragment.cdpViewModel.programAsset?.upsell?.tierName
        fragment.showUpsellMessage(tierName)
    }
}
