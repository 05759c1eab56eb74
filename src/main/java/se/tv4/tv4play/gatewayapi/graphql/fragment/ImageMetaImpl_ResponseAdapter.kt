/*
 * Converts the ImageMeta fragment between JSON and its data classes with Apollo's JsonReader and
 * JsonWriter. ImageMeta.fromJson reads muteBgColor and blurHash and sends the muteBgColor object
 * to MuteBgColor. MuteBgColor reads that object's __typename, rewinds, and passes the same object
 * to ColorImpl_ResponseAdapter.Color for the color fragment. toJson follows the same path, writing
 * each name before its value, and the Color fields go into the same JSON object right after
 * __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
internal object ImageMetaImpl_ResponseAdapter {
  
  @StabilityInferred(parameters = 0)
  object MuteBgColor : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta.MuteBgColor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta.MuteBgColor {
      var typename: String? = null
      // Each selectName result is an index into RESPONSE_NAMES, and any other result ends the
      // loop; if __typename never appears, typename stays null and the !! below throws.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The color fragment's fields sit in this same object, which the loop has already passed, so
      // the reader goes back to its start. ImageMeta supplies this object through obj(true), which
      // buffers it so the rewind can replay it.
      reader.rewind()
      val color = ColorImpl_ResponseAdapter.Color.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta.MuteBgColor(
        __typename = typename!!,
        color = color
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta.MuteBgColor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ColorImpl_ResponseAdapter.Color.toJson(writer, customScalarAdapters, value.color)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
  }

  @StabilityInferred(parameters = 0)
  object ImageMeta : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta {
      var muteBgColor: se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta.MuteBgColor? = null
      var blurHash: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to a null muteBgColor instead of calling MuteBgColor.
          0 -> muteBgColor =
              MuteBgColor.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> blurHash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A field that is absent from the response stays null here rather than failing.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta(
        muteBgColor = muteBgColor,
        blurHash = blurHash
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ImageMeta,
    ) {
      writer.name("muteBgColor")
      MuteBgColor.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.muteBgColor)
      writer.name("blurHash")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.blurHash)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "muteBgColor",
        "blurHash",
    )
  }
}
