/*
 * Writes an UpdateProfileMutationInput as a JSON object of GraphQL variables. Reading is not
 * supported and throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import se.tv4.tv4play.gatewayapi.graphql.type.UpdateProfileMutationInput

object UpdateProfileMutationInput_InputAdapter : Adapter<UpdateProfileMutationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProfileMutationInput {
    throw Exception("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateProfileMutationInput
  ) {
    // avatarUrl, id and name go through the non-null StringAdapter, so each of these keys is
    // written on every call.
    writer.name("avatarUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("isChild")
    // isChild is written on every call. present() unwraps the Optional, and NullableBooleanAdapter
    // writes a null value as JSON null.
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isChild)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Only yearOfBirth is skipped when Absent. Present(1990) writes "yearOfBirth":1990, and
    // Present(null) writes "yearOfBirth":null.
    if (value.yearOfBirth is Optional.Present) {
      writer.name("yearOfBirth")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yearOfBirth)
    }
  }
}
