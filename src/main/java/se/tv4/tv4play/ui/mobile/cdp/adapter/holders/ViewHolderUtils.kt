/*
 * Chooses the header image from the device: the 16:9 main image on tablets or in landscape, and
 * imageWithMeta otherwise.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.content.Context
import se.tv4.tv4play.domain.model.content.misc.HeaderAssetImages
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.mobile.util.isLandscape

fun HeaderAssetImages.selectHeaderImage(context: Context): ImageWithMeta {
    val landscape = context.isLandscape()
    return if (context.isTablet() || landscape) {
        this.main16x9
    } else this.imageWithMeta
}
