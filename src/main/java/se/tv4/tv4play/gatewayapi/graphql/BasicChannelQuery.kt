/*
 * Defines a GraphQL query that fetches a single channel by its id and reads it into typed Kotlin
 * objects. The channelId variable is written as JSON by the variables adapter. The query text,
 * name and id come from the companion constants. The response is read by the response adapter into
 * Data, and rootField describes its field tree through the generated selections.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.BasicChannelQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.BasicChannelQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel

/**
 * Because this is a data class, two instances with the same channelId are equal and have the same
 * hash.
 */
data class BasicChannelQuery(
  val channelId: String,
) : Query<BasicChannelQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.BasicChannelQuerySelections.channelQuerySelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares $channelId as ID!, which matches the non-null channelId property.
    BasicChannelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): ObjectAdapter<Data> = BasicChannelQuery_ResponseAdapter.Data.obj()

  /**
   * channel is nullable, so a null channel in the response parses without error.
   */
  data class Data(
    val channel: Channel?,
  ) : Query.Data

  /**
   * Each level keeps its own __typename, because the document selects __typename both on channel
   * and inside the "... on Channel" spread.
   */
  data class Channel(
    val __typename: String,
    val onChannel: OnChannel,
  )

  data class OnChannel(
    val __typename: String,
    val basicChannel: BasicChannel,
  )

  companion object {
    const val OPERATION_ID: String = "11cb387830cfbabf2e564308e02e2f008eecf7fd6020f112e8f917dd686a8700"

    /**
     * Both fragments must be defined here, because BasicChannel spreads Image on its logo.
     * Changing this text also requires matching changes to the selections and adapters.
     */
    val OPERATION_DOCUMENT: String = "query BasicChannelQuery(\$channelId: ID!) { channel(id: \$channelId) { __typename ... on Channel { __typename ...BasicChannel } } }  fragment Image on Image { id source }  fragment BasicChannel on Channel { id images { logo { __typename ...Image } } upsell { tierName tierId labelText } }"

    val OPERATION_NAME: String = "BasicChannelQuery"
  }
}
