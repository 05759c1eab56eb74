package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.privacysandbox.ads.adservices.appsetid.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.AddProfileMutationInput

/**
 * Only serialises. This type is sent to the server and never read back, so fromJson always throws.
 */
@StabilityInferred(parameters = 0)
internal object AddProfileMutationInput_InputAdapter : Adapter<AddProfileMutationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddProfileMutationInput =
      throw a_2.g(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddProfileMutationInput
  ) {
    // Fields go out in a fixed order: avatarUrl, isChild, name, then yearOfBirth if present.
    writer.h0("avatarUrl")
    Adapters.a.toJson(writer, customScalarAdapters, value.avatarUrl)

    writer.h0("isChild")
    Adapters.d(Adapters.h).toJson(writer, customScalarAdapters, value.isChild)

    writer.h0("name")
    Adapters.a.toJson(writer, customScalarAdapters, value.name)

    // An absent yearOfBirth leaves the key out entirely. Optional.Present(null) still writes the
    // key with a JSON null.
    if (value.yearOfBirth is Optional.Present) {
      writer.h0("yearOfBirth")
      Adapters.d(Adapters.g).toJson(writer, customScalarAdapters, value.yearOfBirth)
    }
  }
}
