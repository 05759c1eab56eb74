/*
 * Converts gateway image fragments into domain images, either as a bare URL or as a URL with
 * placeholder metadata.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.gatewayapi.graphql.fragment.Image

fun Image.toImageImpl() = ImageImpl(
    url = source,
)

/**
 * The URL always comes from the nested image. blurHash and hexColor are null when the fragment has
 * no meta, and hexColor is also null when the colour is absent.
 */
fun se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta.toImageWithMeta(): ImageWithMeta {
    val source = image.source
    val imageMeta = meta?.imageMeta
    val blurHash = imageMeta?.blurHash
    val muteBgColor = imageMeta?.muteBgColor?.color?.hex

    return ImageWithMeta(
        url = source,
        blurHash = blurHash,
        hexColor = muteBgColor,
    )
}
