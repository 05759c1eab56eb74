/*
 * Builds domain pages from gateway page references and page images, and converts the gateway page
 * type enum into the domain one.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.api.util.logRemoteApiException
import se.tv4.tv4play.domain.model.content.page.PageImages
import se.tv4.tv4play.domain.model.content.page.PageImpl
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference
import se.tv4.tv4play.gatewayapi.graphql.type.PageType as GatewayPageType

/**
 * Either image may be absent, and an absent image maps to null.
 */
fun se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.toPageImages() = PageImages(
    image16x9 = image16x9?.imageWithMeta?.toImageWithMeta(),
    logo = logo?.image?.toImageImpl(),
)

/**
 * The type depends only on the id: exactly "sport" gives SPORTS_PAGE, and anything else, such as
 * "sports" or "clips", gives REGULAR_PAGE. CLIP_PAGE therefore never comes from this function.
 */
fun PageReference.toPageImpl(): PageImpl {
    val type = when (id) {
        "sport" -> PageType.SPORTS_PAGE
        else -> PageType.REGULAR_PAGE
    }

    return PageImpl(
        id = id,
        type = type,
        title = title,
        images = images.pageImages.toPageImages(),
    )
}

/**
 * Any gateway value other than the three listed is first logged through logRemoteApiException,
 * then thrown as a RemoteApiException naming that value.
 */
fun GatewayPageType.toDomainPageType() = when (this) {
    GatewayPageType.CLIP_PAGE -> PageType.CLIP_PAGE
    GatewayPageType.REGULAR_PAGE -> PageType.REGULAR_PAGE
    GatewayPageType.SPORT_PAGE -> PageType.SPORTS_PAGE
    else -> throw RemoteApiException("Unknown page type $this").also { it.logRemoteApiException() }
}
