/*
 * Network contract for VMAP ads: send one tracking beacon, or load a VAST ad by URL.
 */
package se.tv4.nordicplayer.ads.vmap

import se.tv4.nordicplayer.ads.vmap.data.VastAd
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEvent

interface VmapService {
    suspend fun trackEvent(event: VastTrackingEvent)

    suspend fun loadVastAd(url: String): VastAd?
}
