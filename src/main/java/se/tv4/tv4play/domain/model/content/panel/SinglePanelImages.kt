/*
 * Groups the optional images of a SinglePanel; any of the three may be null.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta

data class SinglePanelImages(
    val image16x9: ImageWithMeta?,
    val image2x3: ImageWithMeta?,
    val brandLogo: Image?
)
