/*
 * Serializes AddSearchHistoryItemMutation's variables as two named fields, input and then limit,
 * into an object the caller has already opened; fromJson always throws, so this adapter only
 * writes.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.AddSearchHistoryItemMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.SearchHistoryMutationInput_InputAdapter

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "DeprecatedCallableAddReplaceWith",
    "ClassName",
)
object AddSearchHistoryItemMutation_VariablesAdapter : Adapter<AddSearchHistoryItemMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddSearchHistoryItemMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddSearchHistoryItemMutation) {
    writer.name("input")
    // obj(false) writes input as a nested JSON object through the generated input adapter, without
    // buffering.
    SearchHistoryMutationInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    // Written after input, so a limit of 10 gives output shaped like {"input": {...}, "limit":
    // 10}.
    writer.name("limit")
    // limit goes through IntAdapter, unlike input, which uses the obj adapter.
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
