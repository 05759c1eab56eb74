/*
 * Serializes FavoriteMutationInput into a two-key JSON object for a mutation's variables: id as a
 * string and type as the FavoriteType raw string. Reading is not supported and throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.StringAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteMutationInput

@StabilityInferred(parameters = 0)
internal object FavoriteMutationInput_InputAdapter : Adapter<FavoriteMutationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteMutationInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoriteMutationInput
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("type")
    // The enum's rawValue is written inline rather than through FavoriteType_ResponseAdapter; both
    // produce the same string, so an UNKNOWN__ type is sent as UNKNOWN__'s rawValue.
    writer.value(value.type.rawValue)
  }
}
