/*
 * Describes, as Apollo compiled selections, the field tree of a query for the page with id
 * "channels": the page, its content, the panels in it, each channel panel's content and items, and
 * each item's channel with the fields in BasicChannelSelections.channelImagesFields. Each val
 * wraps the one declared just before it, so the tree is built from the leaves upward and
 * pageSelections is the root. Kotlin initializes an object's properties in declaration order, so
 * this order must be kept: moving a val above one it references would leave that reference null
 * when its list is built.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.BasicChannelSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelItem
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Page
import se.tv4.tv4play.gatewayapi.graphql.type.PageContent
import se.tv4.tv4play.gatewayapi.graphql.type.Panel

public object TableauChannelsQuerySelections {
  /**
   * Pairs __typename with a fragment whose possibleTypes holds only Channel, so the channel fields
   * apply only when the returned __typename is Channel.
   */
  public val channelFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(BasicChannelSelections.channelImagesFields).build()
  )

  public val channelSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
    name = "channel",
    type = Channel.type.notNull()
  ).selections(channelFragmentSelections).build())

  public val channelItemsSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
    name = "items",
    type = ChannelPanelItem.type.notNull().list().notNull()
  ).selections(channelSelections).build())

  /**
   * The input argument is a literal map, limit 100 and offset 0, not a variable, so every
   * execution sends the same values; the page content below uses the same pair.
   */
  public val channelPanelContentSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
    name = "content",
    type = ChannelPanelContent.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder("input", mapOf("limit" to 100, "offset" to 0)).build()
    )).selections(channelItemsSelections).build())

  /**
   * Panels of any other type still return __typename but get none of the content fields, because
   * the fragment matches ChannelPanel only.
   */
  public val channelPanelFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelPanel",
      possibleTypes = listOf("ChannelPanel")
    ).selections(channelPanelContentSelections).build()
  )

  /**
   * The panels list and its elements are non-null.
   */
  public val panelsSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
    name = "panels",
    type = Panel.type.notNull().list().notNull()
  ).selections(channelPanelFragmentSelections).build())

  public val pageContentSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
    name = "content",
    type = PageContent.type.notNull()
  ).arguments(listOf(
    CompiledArgument.Builder("input", mapOf("limit" to 100, "offset" to 0)).build()
    )).selections(panelsSelections).build())

  /**
   * The root field, and the only level on this path declared nullable; its id argument is the
   * fixed string "channels", not a variable.
   */
  public val pageSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "page",
    type = Page.type
    ).arguments(listOf(CompiledArgument.Builder(
        name = "id",
        value = "channels"
        ).build()
    )).selections(pageContentSelections).build()
  )
}
