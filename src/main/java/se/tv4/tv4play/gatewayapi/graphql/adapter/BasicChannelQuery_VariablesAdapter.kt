/*
 * Serializes the variables of BasicChannelQuery: toJson writes the single channelId entry as a
 * string, and reading variables back is not supported.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.BasicChannelQuery

object BasicChannelQuery_VariablesAdapter : Adapter<BasicChannelQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelQuery {
    // Every attempt to parse variables through this adapter throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelQuery) {
    // Only the name and value are written, so the caller must already have opened the enclosing
    // JSON object.
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
  }
}
