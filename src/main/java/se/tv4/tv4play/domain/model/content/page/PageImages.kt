/*
 * Groups a page's two optional images: a 16:9 image with metadata and a logo.
 */
package se.tv4.tv4play.domain.model.content.page

import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta

data class PageImages(
    val image16x9: ImageWithMeta?,
    val logo: ImageImpl?
)
