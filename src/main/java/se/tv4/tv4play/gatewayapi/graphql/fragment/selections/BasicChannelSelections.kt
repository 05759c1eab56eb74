/*
 * Builds the compiled selection lists for a reduced channel, nesting them from the bottom up: the
 * logo list feeds images, and images together with upsell feed channelImagesFields. Each list must
 * stay declared above the list that uses it, because an object's properties are initialised in
 * declaration order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelImages
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelUpsell
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image

/**
 * Selection tree of the BasicChannel fragment: id, the logo image and the upsell texts.
 */
object BasicChannelSelections {
  /**
   * __typename is selected beside the Image type condition, which reuses the shared id-and-source
   * list from ImageSelections.
   */
  val __logoSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Image", possibleTypes = listOf("Image"))
    .selections(ImageSelections.idAndSourceSelections)
    .build()
  )

  val __imagesSelections = listOf(
    CompiledField.Builder(name = "logo", type = Image.type).selections(__logoSelections).build()
  )

  /**
   * The upsell fields are flat here. The upsell object itself is nullable, while each of its three
   * strings is required.
   */
  val __upsellSelections = listOf(
    CompiledField.Builder(name = "tierName", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "tierId", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "labelText", type = GraphQLString.type.notNull()).build()
  )

  val channelImagesFields = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "images", type = ChannelImages.type.notNull()).selections(__imagesSelections).build(),
    CompiledField.Builder(name = "upsell", type = ChannelUpsell.type).selections(__upsellSelections).build()
  )
}
