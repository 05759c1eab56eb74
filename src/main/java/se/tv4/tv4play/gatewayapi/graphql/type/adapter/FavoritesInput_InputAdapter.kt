package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.privacysandbox.ads.adservices.appsetid.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.FavoritesInput

/**
 * Input-only type: fromJson always throws. limit and offset are always sent; types only when
 * present.
 */
@StabilityInferred(parameters = 0)
internal object FavoritesInput_InputAdapter : Adapter<FavoritesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesInput
      = throw a_2.g(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoritesInput
  ) {
    // The next key is written by the helper call below. Inserting a field between limit and offset
    // must account for that.
    writer.h0("limit")
    // Writes the limit value, then the name of the next field
    RuntimeHelpers.writeIntField(value.limit, Adapters.b, writer, customScalarAdapters, "offset")
    // offset has no trailing-name step because the optional types block supplies its own key.
    Adapters.b.toJson(writer, customScalarAdapters, value.offset)

    // The adapter chain leaves room for a null list and for items in a list. An absent value
    // leaves out the key.
    if (value.types is Optional.Present) {
      writer.h0("types")
      Adapters.d(Adapters.b(Adapters.a(FavoriteType_ResponseAdapter))).toJson(writer,
          customScalarAdapters, value.types)
    }
  }
}
