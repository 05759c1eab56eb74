/*
 * Optional images for a theme panel: a 16:9 image and a brand logo.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta

data class ThemePanelImages(
    val image16x9: ImageWithMeta?,
    val brandLogo: Image?
)
