/*
 * Reads and writes the PageImages fragment, whose two optional members, image16x9 and logo, each
 * wrap another fragment. PageImages loops over its two keys and hands each value, or JSON null, to
 * a buffered, nullable wrapper around Image16x9 or Logo. Those two adapters follow one pattern:
 * read __typename, rewind to the start of the same object, and let the wrapped fragment's adapter
 * read its own fields from it. On write, __typename comes first, and the wrapped adapter then
 * appends its fields to the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object PageImagesImpl_ResponseAdapter {

  /**
   * Splits one JSON object into __typename plus an ImageWithMeta value read from the same fields,
   * so it relies on a reader that can rewind, which the obj(true) wrapper in PageImages provides.
   */
  @StabilityInferred(parameters = 1)
  object Image16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Image16x9> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Image16x9 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Image16x9(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Image16x9
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Image16x9, but the wrapped fragment is Image, reached through that adapter's
   * read and write calls.
   */
  @StabilityInferred(parameters = 1)
  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Logo> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Logo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Logo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Logo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Unlike the nested adapters, this one reads no __typename, and a key that never appears leaves
   * its field null, which the data class accepts.
   */
  @StabilityInferred(parameters = 1)
  object PageImages : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages> {
    val RESPONSE_NAMES: List<String> = listOf("image16x9", "logo")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages {
      var image16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Image16x9? = null
      var logo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages.Logo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null without calling Image16x9 or Logo, and
          // obj(true) buffers a non-null object so that their inner rewind can work.
          0 -> image16x9 = Image16x9.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages(
        image16x9 = image16x9,
        logo = logo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PageImages
    ) {
      // Both keys are always written, with JSON null for an absent image, so the output carries
      // every name that fromJson looks for.
      writer.name("image16x9")
      Image16x9.obj(true).nullable().toJson(writer, customScalarAdapters, value.image16x9)
      writer.name("logo")
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
    }
  }
}
