/*
 * Serializes AddUserProfileMutation's single variable as the field input, written into an object
 * the caller has already opened; fromJson always throws, so this adapter is for writing only.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.AddUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.AddProfileMutationInput_InputAdapter

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "DeprecatedCallableAddReplaceWith",
    "ClassName",
)
object AddUserProfileMutation_VariablesAdapter : Adapter<AddUserProfileMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddUserProfileMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddUserProfileMutation) {
    writer.name("input")
    // obj(false) wraps the generated input adapter so input is written as a nested JSON object
    // without buffering; value.input goes in directly, with no nullable() wrapper.
    AddProfileMutationInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
