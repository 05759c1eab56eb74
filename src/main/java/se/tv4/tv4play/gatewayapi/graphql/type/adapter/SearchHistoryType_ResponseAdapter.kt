/*
 * Converts SearchHistoryType to and from its JSON string. SearchHistoryInput_InputAdapter wraps it
 * with list() to write its types array, and fromJson resolves one string token through
 * safeValueOf.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType

@StabilityInferred(parameters = 0)
object SearchHistoryType_ResponseAdapter : Adapter<SearchHistoryType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchHistoryType {
    val rawValue = reader.nextString()!!
    return SearchHistoryType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchHistoryType,
  ) {
    // Emits the raw string, matching what SearchHistoryMutationInput_InputAdapter writes inline
    // for its type field.
    writer.value(value.rawValue)
  }
}
