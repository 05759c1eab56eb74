/*
 * Tracks the click event when one is given, then calls CdpLauncher.launch with the asset id;
 * requireContext throws if the fragment is not attached.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset
import se.tv4.tv4play.services.tracking.events.ClickEvent

private class CdpFragmentPageAdapter11(private val receiver: CdpFragment): (RecommendedAsset, ClickEvent?) -> Unit {
    override fun invoke(asset: RecommendedAsset, clickEvent: ClickEvent?) {
        clickEvent?.let(receiver.trackingManager::trackEvent)
        CdpLauncher.launch(receiver.requireContext(), asset.id)
    }
}
