/*
 * Describes, as Apollo compiled selection sets, which fields are requested for a channel together
 * with its programme guide for one day. channelSelections at the bottom is the entry point. It
 * points down to the access, upsell, images and epg lists declared above it, and those reuse lists
 * from ImageWithMetaSelections, ImageSelections and EpgItemSelections. An object's vals are
 * initialised in textual order. So each list must come after the lists it refers to in the same
 * object, or it would capture null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.Access
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelImages
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelUpsell
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItem
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

object FullDayEpgChannelSelections {
    val accessSelections = listOf(
        CompiledField.Builder("hasAccess", GraphQLBoolean.type.notNull()).build()
    )

    val upsellSelections = listOf(
        CompiledField.Builder("tierName", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("tierId", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("labelText", GraphQLString.type.notNull()).build(),
    )

    /**
     * __typename is selected next to the Image inline fragment so the response parser knows the
     * concrete type before it applies the fragment's fields. imageSelections below follows the
     * same pattern but asks only for id and source.
     */
    val imageWithMetaSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Image", listOf("Image"))
            .selections(ImageWithMetaSelections.imageWithMetaSelections)
            .build()
    )

    val imageSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Image", listOf("Image"))
            .selections(ImageSelections.idAndSourceSelections)
            .build()
    )

    /**
     * main16x9 is non-null and gets the image metadata selection. logo is nullable, is built
     * through RuntimeHelpers, and gets only id and source.
     */
    val imagesSelections = listOf(
        CompiledField.Builder("main16x9", Image.type.notNull())
            .selections(imageWithMetaSelections)
            .build(),
        RuntimeHelpers.buildFieldWithSelections("logo", Image.type, imageSelections)
    )

    val epgItemSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("EpgItem", listOf("EpgItem"))
            .selections(EpgItemSelections.epgItemFields)
            .build()
    )

    /**
     * tagline is built through RuntimeHelpers, while the other nullable scalar, description, uses
     * the builder directly.
     */
    val channelSelections = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
        RuntimeHelpers.buildScalarField("tagline", GraphQLString.type),
        CompiledField.Builder("description", GraphQLString.type).build(),
        CompiledField.Builder("access", Access.type.notNull())
            .selections(accessSelections)
            .build(),
        CompiledField.Builder("upsell", ChannelUpsell.type)
            .selections(upsellSelections)
            .build(),
        CompiledField.Builder("type", ChannelType.type.notNull()).build(),
        CompiledField.Builder("images", ChannelImages.type.notNull())
            .selections(imagesSelections)
            .build(),
        CompiledField.Builder(
            "epg",
            EpgItem.type.notNull().list()
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("date", CompiledVariable("date")).build(),
                    CompiledArgument.Builder("fullBroadcastDay", true).build()
                )
            )
            .selections(epgItemSelections)
            .build(),
    )
}
