/*
 * Writes a FavoritesInput as a GraphQL input object with limit, offset and an optional types list.
 * Keys and values are interleaved: after the limit key, RuntimeHelpers.writeIntField is given the
 * limit value and the next key, and the offset value that follows is written with no name call of
 * its own. The write order must therefore stay limit, offset, types, because moving a field would
 * pair values with the wrong keys.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.FavoritesInput

@StabilityInferred(parameters = 0)
internal object FavoritesInput_InputAdapter : Adapter<FavoritesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoritesInput
  ) {
    writer.name("limit")
    // Writes the limit value, then the name of the next field
    RuntimeHelpers.writeIntField(value.limit, IntAdapter, writer, customScalarAdapters, "offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)

    // An absent types list skips the key, Present(null) writes null, and Present(list) writes each
    // FavoriteType as its raw string.
    if (value.types is Optional.Present) {
      writer.name("types")
      FavoriteType_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.types)
    }
  }
}
