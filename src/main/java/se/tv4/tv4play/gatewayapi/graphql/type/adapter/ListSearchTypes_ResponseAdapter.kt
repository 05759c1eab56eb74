/*
 * Converts ListSearchTypes to and from its GraphQL string. Unlike the sibling enum adapters,
 * decoding is handed to ListSearchTypes.Companion.fromRawValue, so the handling of an unrecognized
 * string depends on that function, while encoding writes rawValue.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes

@StabilityInferred(parameters = 0)
internal object ListSearchTypes_ResponseAdapter : Adapter<ListSearchTypes> {
  /**
   * A JSON null throws at the !! before fromRawValue is reached.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSearchTypes
      = ListSearchTypes.Companion.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListSearchTypes
  ) {
    writer.value(value.rawValue)
  }
}
