/*
 * Builds the channel selection tree from the bottom up. Small leaf lists for access, upsell, each
 * image and each schedule entry feed channelFields, and __root points at that same list. The image
 * and schedule lists pair __typename with a type condition that pulls in a shared list from
 * ImageWithMetaSelections, ImageSelections or EpgItemSelections. An object's properties initialise
 * in declaration order, so every leaf list must stay above the list that references it.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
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

/**
 * Selection tree of the Channel fragment: the channel with its images and its current EPG.
 */
object ChannelSelections {
  /**
   * Access carries only the hasAccess flag, which is required.
   */
  val accessSelections = listOf<CompiledSelection>(
    CompiledField.Builder("hasAccess", GraphQLBoolean.type.notNull()).build()
  )

  /**
   * Holds the same three flat, required strings as the upsell list in BasicChannelSelections,
   * declared separately here.
   */
  val upsellSelections = listOf<CompiledSelection>(
    CompiledField.Builder("tierName", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("tierId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("labelText", GraphQLString.type.notNull()).build()
  )

  /**
   * main16x9 takes the image-with-metadata list, while the logo below takes only the id and
   * source.
   */
  val main16x9Selections = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Image", listOf("Image"))
      .selections(ImageWithMetaSelections.imageWithMetaSelections)
      .build()
  )

  val logoSelections = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Image", listOf("Image"))
      .selections(ImageSelections.idAndSourceSelections)
      .build()
  )

  /**
   * main16x9 is required and the logo may be null.
   */
  val channelImagesFields = listOf<CompiledSelection>(
    CompiledField.Builder("main16x9", Image.type.notNull()).selections(main16x9Selections).build(),
    CompiledField.Builder("logo", Image.type).selections(logoSelections).build()
  )

  /**
   * Each schedule entry is matched on the EpgItem type condition and gets the fields of
   * EpgItemSelections.epgItemFields.
   */
  val epgSelections = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("EpgItem", listOf("EpgItem"))
      .selections(EpgItemSelections.epgItemFields)
      .build()
  )

  /**
   * The epg list may be null; its entries may not.
   */
  val channelFields = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("tagline", GraphQLString.type).build(),
    CompiledField.Builder("description", GraphQLString.type).build(),
    CompiledField.Builder("access", Access.type.notNull()).selections(accessSelections).build(),
    CompiledField.Builder("upsell", ChannelUpsell.type).selections(upsellSelections).build(),
    CompiledField.Builder("type", ChannelType.type.notNull()).build(),
    CompiledField.Builder("images", ChannelImages.type.notNull()).selections(channelImagesFields).build(),
    CompiledField.Builder("epg", EpgItem.type.notNull().list()).selections(epgSelections).build()
  )

  /**
   * __root is the same list instance as channelFields, not a copy, so both names always select
   * identical fields.
   */
  val __root: List<CompiledSelection> = channelFields
}
