package se.tv4.nordicplayer.ads

import android.net.Uri
import se.tv4.nordicplayer.ads.vmap.data.VastAd

/**
 * Represents a pause ad.
 *
 * @property imageUri The image URI for this ad asset.
 * @property clickThroughUri The click through URI for this ad asset.
 * @property adProviderData The ad data from ad provider platform.
 */
data class PauseAd(
    val imageUri: Uri,
    val clickThroughUri: Uri?,
    val adProviderData: VastAd,
)
