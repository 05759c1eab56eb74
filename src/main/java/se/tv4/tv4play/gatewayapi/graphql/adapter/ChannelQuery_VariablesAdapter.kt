/*
 * Writes the variables of a channel query and rejects reading, since these values only go out with
 * a request. channelId is always written. date is always written too, as null when unset.
 * skipProgress is optional, and its forced default is true here, unlike the program query's false.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import se.tv4.tv4play.gatewayapi.graphql.ChannelQuery

object ChannelQuery_VariablesAdapter : Adapter<ChannelQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelQuery =
      throw IllegalStateException("Input type used in output position")    
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChannelQuery
  ) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("date")
    // The nullable adapter keeps the "date" key even when value.date is null, writing an explicit
    // JSON null rather than omitting it.
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.date)
    // A Present value, including a present null, is written as is. An absent one is written as
    // true only when the context flag is set and is otherwise left out.
    if (value.skipProgress is Optional.Present) {     
      writer.name("skipProgress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.skipProgress)
    }
    else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, true)
    }
  }}
