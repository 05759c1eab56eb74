/*
 * Writes the only variable of the channel-list query, skipProgress, and throws if asked to read
 * variables back. With skipProgress absent and the default-boolean flag off, no names are written
 * at all, so the variables object stays empty.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery

object ChannelsQuery_VariablesAdapter : Adapter<ChannelsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelsQuery =
      throw IllegalStateException("Input type used in output position")    
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChannelsQuery
  ) {
    // Present values, including null, go through NullableBooleanAdapter. The forced default for an
    // absent value is true.
    if (value.skipProgress is Optional.Present) {     
      writer.name("skipProgress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.skipProgress)
    }
    else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, true)
    }
  }}
