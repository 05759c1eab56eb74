/*
 * Converts a gateway series-images fragment into the domain SeriesImages; the annotated 2x3 field
 * takes the cover image, main16x9 keeps its metadata, and only the two logos may be null.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.series.SeriesImages

fun se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.toSeriesImages(): SeriesImages {
    return SeriesImages(
        image2x3Annotated = cover2x3.image.toImageImpl(),
        poster2x3 = poster2x3.image.toImageImpl(),
        main16x9 = main16x9.imageWithMeta.toImageWithMeta(),
        main16x9Annotated = main16x9Annotated.image.toImageImpl(),
        brandLogo = brandLogo?.image?.toImageImpl(),
        logo = logo?.image?.toImageImpl(),
    )
}
