/*
 * Builds the channel panel selection from the leaves up. pageInfo and each channel item pair
 * __typename with a type condition; both feed contentSelections, and channelPanelFields attaches
 * that list under content together with its paging input. The two paging values are
 * CompiledVariable references, so any operation that uses this fragment has to declare
 * panelItemLimit and panelItemOffset.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelItem
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelType
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo

/**
 * Selection tree of the ChannelPanel fragment: the panel and one window of its channels, paged by
 * panelItemLimit and panelItemOffset.
 */
object ChannelPanelSelections {
  val pageInfoSelections = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
      .selections(PageInfoSelections.pageInfoFields)
      .build()
  )

  val channelSelections = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Channel", listOf("Channel"))
      .selections(ChannelSelections.channelFields)
      .build()
  )

  /**
   * Each item exposes its channel through ChannelSelections.channelFields, so any change there
   * changes the payload of every channel panel.
   */
  val itemSelections = listOf<CompiledSelection>(
    CompiledField.Builder("channel", Channel.type.notNull()).selections(channelSelections).build()
  )

  val contentSelections = listOf<CompiledSelection>(
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(pageInfoSelections).build(),
    CompiledField.Builder("items", ChannelPanelItem.type.notNull().list().notNull()).selections(itemSelections).build()
  )

  /**
   * The input argument maps limit and offset to variables rather than constants. For example,
   * limit 10 with offset 20 asks for the third window of ten channels.
   */
  val channelPanelFields = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", ChannelPanelType.type.notNull()).build(),
    CompiledField.Builder("content", ChannelPanelContent.type.notNull())
      .arguments(listOf(
        CompiledArgument.Builder("input", mapOf(
          "limit" to CompiledVariable("panelItemLimit"),
          "offset" to CompiledVariable("panelItemOffset")
        )).build()
      ))
      .selections(contentSelections)
      .build()
  )
}
