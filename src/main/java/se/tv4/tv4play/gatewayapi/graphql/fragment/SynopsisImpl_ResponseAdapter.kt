/*
 * Converts the synopsis fragment between JSON and its data class, reading brief with a non-null
 * string adapter and the two longer texts with nullable ones.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
object SynopsisImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Synopsis : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis> {
    /**
     * The index of each key here is the branch number used in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "brief",
      "medium",
      "long"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis {
      var brief: String? = null
      var medium: String? = null
      // The JSON key long fills this local variable, which is then passed to the data class's long
      // property.
      var longText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> brief = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> longText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent brief throws through !!, while a missing or null medium or long becomes null, so
      // {"brief":"Hi"} yields Synopsis("Hi", null, null).
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis(
        brief = brief!!,
        medium = medium,
        long = longText
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis,
    ) {
      writer.name("brief")
      StringAdapter.toJson(writer, customScalarAdapters, value.brief)
      // Null texts are written as explicit JSON nulls rather than left out, so every key appears
      // in the output.
      writer.name("medium")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium)
      writer.name("long")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.long)
    }
  }
}
