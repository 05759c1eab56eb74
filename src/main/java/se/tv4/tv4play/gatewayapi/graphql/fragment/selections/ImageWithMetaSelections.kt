/*
 * Combines an image's id and source with its optional meta object. Each part is wrapped in an
 * inline fragment guarded by __typename, and the metadata fields come from ImageMetaSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.ImageMeta

object ImageWithMetaSelections {
    val imageMetaFragmentSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("ImageMeta", listOf("ImageMeta"))
            .selections(ImageMetaSelections.imageMetaSelections)
            .build()
    )

    /**
     * Read by FullDayEpgChannelSelections for main16x9. meta is nullable, so the server may return
     * null for it while id and source stay required.
     */
    val imageWithMetaSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Image", listOf("Image"))
            .selections(ImageSelections.idAndSourceSelections)
            .build(),
        CompiledField.Builder("meta", ImageMeta.type)
            .selections(imageMetaFragmentSelections)
            .build()
    )
}
