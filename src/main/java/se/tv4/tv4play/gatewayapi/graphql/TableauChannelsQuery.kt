/*
 * Describes a variable-free GraphQL query for the channel page: it asks for page "channels", walks
 * its panels, and for every ChannelPanel lists its channels with the BasicChannel fragment fields.
 * The nested data classes mirror that path, from Data to Page to Content to Panel, then
 * OnChannelPanel to Content1 to Item to Channel, and the response adapter fills them in that
 * shape.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import se.tv4.tv4play.gatewayapi.graphql.adapter.TableauChannelsQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel

class TableauChannelsQuery : Query<TableauChannelsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.TableauChannelsQuerySelections.pageSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = TableauChannelsQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables to write
  }

  /**
   * The query holds no state, so any two instances are equal and share one hash code taken from
   * the class.
   */
  override fun equals(other: Any?): Boolean = other is TableauChannelsQuery
  override fun hashCode(): Int = this::class.hashCode()
  data class Data(val page: Page?) : Query.Data

  data class Page(val content: Content)

  data class Content(val panels: List<Panel>)

  /**
   * onChannelPanel is filled only when __typename names a ChannelPanel; panels of any other kind
   * keep only their type name.
   */
  data class Panel(
    val __typename: String,
    val onChannelPanel: OnChannelPanel?
  )

  data class OnChannelPanel(val content: Content1)

  data class Content1(val items: List<Item>)

  data class Item(val channel: Channel)

  data class Channel(
    val __typename: String,
    val basicChannel: BasicChannel
  )

  companion object {
    const val OPERATION_ID: String =
        "2d6ba6a0282859ad45c30799f395be342873609b2a3e2b2655fb9e947ecc4f76"

    /**
     * Both content lists are fetched with limit 100 and offset 0, so at most 100 panels, and at
     * most 100 channels per panel, come back in one reply.
     */
    const val QUERY_DOCUMENT: String = "query TableauChannelsQuery { page(id: \"channels\") { content(input: { limit: 100 offset: 0 } ) { panels { __typename ... on ChannelPanel { content(input: { limit: 100 offset: 0 } ) { items { channel { __typename ...BasicChannel } } } } } } } }  fragment Image on Image { id source }  fragment BasicChannel on Channel { id images { logo { __typename ...Image } } upsell { tierName tierId labelText } }"

    const val OPERATION_NAME: String = "TableauChannelsQuery"
  }
}
