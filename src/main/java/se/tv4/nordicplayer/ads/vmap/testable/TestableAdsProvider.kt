package se.tv4.nordicplayer.ads.vmap.testable

import android.net.Uri
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.vmap.VmapAdsProvider

/**
 * [VmapAdsProvider] implementation that provides no ad URIs and no provider name.
 */
internal class TestableAdsProvider protected constructor() :
    VmapAdsProvider(null, null, null, null) {

    /**
     * All three overrides are null, so nothing here points to an ad source.
     */
    override val name: AdsProviderName? = null

    override val adTagUri: Uri? = null

    override val pauseAdUri: Uri? = null

}
