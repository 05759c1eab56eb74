/*
 * Serializes an AddProfileMutationInput into a GraphQL variables object and refuses to deserialize
 * one. toJson writes avatarUrl, isChild and name every time, then yearOfBirth only when it is
 * Optional.Present, so an unset year leaves the key out of the JSON instead of sending null.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.AddProfileMutationInput

@StabilityInferred(parameters = 0)
internal object AddProfileMutationInput_InputAdapter : Adapter<AddProfileMutationInput> {
  /**
   * Input types only travel from client to server, so reading one from a response is treated as a
   * programming error and throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddProfileMutationInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddProfileMutationInput
  ) {
    writer.name("avatarUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)

    writer.name("isChild")
    // isChild is written with no presence check, unlike yearOfBirth below.
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isChild)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    // Checking for Present keeps the key out entirely when the caller left the year unset, while
    // Present(null) still writes "yearOfBirth": null through the nullable adapter.
    if (value.yearOfBirth is Optional.Present) {
      writer.name("yearOfBirth")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yearOfBirth)
    }
  }
}
