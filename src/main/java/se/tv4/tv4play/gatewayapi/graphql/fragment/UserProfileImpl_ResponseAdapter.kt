/*
 * Converts the UserProfile fragment between Apollo JSON and its Kotlin data class. fromJson
 * collects the five fields in whatever order the response lists them, and builds the object once
 * the reader has no more listed names. toJson writes the fields back in a fixed order as
 * name/value pairs, without opening or closing an object itself.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
public object UserProfileImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object UserProfile : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile> {
    /**
     * selectName returns a position in this list, and the when branches in fromJson depend on it,
     * so reordering the names without the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "yearOfBirth",
      "avatarUrl",
      "isChild"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile {
      var id: String? = null
      var name: String? = null
      var yearOfBirth: Int? = null
      var avatarUrl: String? = null
      var isChild: Boolean? = null

    // If a field appears twice, the later value overwrites the earlier one. selectName passes over
    // names that are not in the list instead of ending the loop.
    loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> yearOfBirth = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> avatarUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> isChild = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Each `!!` throws a NullPointerException when the response lacked that field, so all five
      // fields are required.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile(
        id = id!!,
        name = name!!,
        yearOfBirth = yearOfBirth!!,
        avatarUrl = avatarUrl!!,
        isChild = isChild!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("yearOfBirth")
      IntAdapter.toJson(writer, customScalarAdapters, value.yearOfBirth)
      writer.name("avatarUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
      writer.name("isChild")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isChild)
    }
  }
}
