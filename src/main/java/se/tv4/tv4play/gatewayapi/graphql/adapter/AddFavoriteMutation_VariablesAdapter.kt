/*
 * Serializes the variables of AddFavoriteMutation by writing its one variable under the name
 * mutationInput through the generated input adapter, while fromJson always throws, so this adapter
 * only writes.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.AddFavoriteMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.FavoriteMutationInput_InputAdapter

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "DeprecatedCallableAddReplaceWith",
    "ClassName",
)
object AddFavoriteMutation_VariablesAdapter : Adapter<AddFavoriteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * No beginObject is written here, so the caller must already have an object open on the writer;
   * obj(false) writes the input as a nested object without buffering.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation) {
    writer.name("mutationInput")
    FavoriteMutationInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.mutationInput)
  }
}
