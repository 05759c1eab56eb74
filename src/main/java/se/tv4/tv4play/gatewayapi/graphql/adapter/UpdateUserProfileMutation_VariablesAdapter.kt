/*
 * Serializes the update mutation's variables as a single input field. fromJson always throws
 * IllegalStateException, so this adapter only works for writing.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.UpdateUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.UpdateProfileMutationInput_InputAdapter

@StabilityInferred(parameters = 0)
object UpdateUserProfileMutation_VariablesAdapter : Adapter<UpdateUserProfileMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProfileMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserProfileMutation) {
    // The caller must already have opened the variables object; this writes one key, input, whose
    // value obj(false) streams without buffering.
    writer.name("input")
    UpdateProfileMutationInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
