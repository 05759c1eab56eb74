/*
 * Defines a GraphQL query with no variables that fetches every channel, each read into the same
 * BasicChannel fragment used for a single channel. The query text, name and id come from the
 * companion constants. The response adapter builds Data holding a list of Channel wrappers.
 * rootField describes the response field tree through the generated selections.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.BasicChannelsQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel

class BasicChannelsQuery : Query<BasicChannelsQuery.Data> {
  /**
   * The class has no properties, so every instance equals every other instance of exactly this
   * class.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == BasicChannelsQuery::class.java

  /**
   * Every instance returns the same hash, which matches equals, where all instances are equal.
   */
  override fun hashCode(): Int = BasicChannelsQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.BasicChannelsQuerySelections.channelsQuerySelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query takes no variables.
  }

  override fun adapter(): ObjectAdapter<Data> = BasicChannelsQuery_ResponseAdapter.Data.obj()

  /**
   * channels is a non-null list, unlike the nullable channel in the single-channel query.
   */
  data class Data(
    val channels: List<Channel>,
  ) : Query.Data

  data class Channel(
    val __typename: String,
    val onChannel: OnChannel,
  )

  data class OnChannel(
    val __typename: String,
    val basicChannel: BasicChannel,
  )

  companion object {
    const val OPERATION_ID: String = "5c9c61670db572a11a23590fa086f627d99422bfd5467787716d8100a2451bba"

    /**
     * Apart from the root field and the missing variable, this text matches the single-channel
     * query, including both fragment definitions.
     */
    val OPERATION_DOCUMENT: String = "query BasicChannelsQuery { channels { __typename ... on Channel { __typename ...BasicChannel } } }  fragment Image on Image { id source }  fragment BasicChannel on Channel { id images { logo { __typename ...Image } } upsell { tierName tierId labelText } }"

    val OPERATION_NAME: String = "BasicChannelsQuery"
  }
}
