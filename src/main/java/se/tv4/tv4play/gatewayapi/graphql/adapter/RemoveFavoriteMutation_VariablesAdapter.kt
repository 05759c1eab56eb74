/*
 * Serializes the remove-favorite mutation's variables. writeVariables emits one mutationInput
 * field, whose value FavoriteMutationInput_InputAdapter writes as its own unbuffered JSON object
 * through obj(false). fromJson always throws because these variables are only ever sent.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.RemoveFavoriteMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.FavoriteMutationInput_InputAdapter

object RemoveFavoriteMutation_VariablesAdapter : Adapter<RemoveFavoriteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFavoriteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFavoriteMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, value: RemoveFavoriteMutation) {
        writer.name("mutationInput")
        // obj(false) wraps the input's fields in object braces. Buffering only matters when
        // reading, so false is enough for writing.
        FavoriteMutationInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
            value.mutationInput)
  }
}
