/*
 * Writes the popular-media query's variables as JSON: writeVariables emits a single limit field
 * taken from value.limit. IntAdapter writes it as a non-null Int. Reading variables back is not
 * supported, so fromJson always throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PopularMediaQuery

object PopularMediaQuery_VariablesAdapter : Adapter<PopularMediaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery {
    // Variables only ever go out as JSON, so parsing them back is refused with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery) {
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
