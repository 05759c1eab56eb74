/*
 * Maps the PageType enum to and from a bare JSON string: reading takes one string token and
 * resolves it through safeValueOf, and writing emits rawValue, the same string form that reading
 * expects.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.PageType

@StabilityInferred(parameters = 0)
object PageType_ResponseAdapter : Adapter<PageType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageType {
    // A JSON null fails here at the !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return PageType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageType,
  ) {
    writer.value(value.rawValue)
  }
}
