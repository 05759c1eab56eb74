/*
 * Adapts FavoriteType between enum and GraphQL string, with the lookup done inline in fromJson.
 * FavoritesInput_InputAdapter wraps this object in list and nullable adapters to write its types
 * field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteType

@StabilityInferred(parameters = 0)
internal object FavoriteType_ResponseAdapter : Adapter<FavoriteType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteType {
    // An exact rawValue match picks the constant, no match yields UNKNOWN__, and a null string
    // throws.
    val rawValue = reader.nextString()!!
    // Unrecognized raw values map to UNKNOWN__
    return FavoriteType.values().firstOrNull { it.rawValue == rawValue } ?: FavoriteType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoriteType
  ) {
    writer.value(value.rawValue)
  }
}
