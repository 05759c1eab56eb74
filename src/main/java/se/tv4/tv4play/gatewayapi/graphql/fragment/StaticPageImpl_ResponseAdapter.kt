/*
 * Converts the StaticPage fragment and its nested Images and Image4x3 objects between Apollo JSON
 * and data classes. StaticPage reads its four keys in a single pass and hands images down the
 * chain, wrapping each nested adapter with obj() and nullable(). Only Image4x3 contains a fragment
 * spread, so it alone rewinds the reader to let ImageWithMetaImpl_ResponseAdapter read the same
 * object. Its wrapper is built with obj(true) so that object is buffered and can be rewound.
 * toJson walks the same chain, writing each key by name.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.StaticPageType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.StaticPageType_ResponseAdapter

object StaticPageImpl_ResponseAdapter {
  object StaticPage : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage> {
    /**
     * The order must match the when indices: 0 is id, 1 is title, 2 is type and 3 is images.
     */
    val fieldNames: List<String> = listOf("id", "title", "type", "images")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage {
      var id: String? = null
      var title: String? = null
      var type: StaticPageType? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Images? = null
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // type goes through the StaticPageType adapter rather than StringAdapter, so the result
          // is the enum and not the raw string.
          2 -> type = StaticPageType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> images = Images.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, title and type throw at !! when absent; images stays null when its key is missing or
      // JSON null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage(
        id = id!!,
        title = title!!,
        type = type!!,
        images = images
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      StaticPageType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("images")
      // nullable() writes a JSON null under the key when images is null.
      Images.obj(false).nullable().toJson(writer, customScalarAdapters, value.images)
    }
  }

  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Images> {
    val fieldNames: List<String> = listOf("image4x3")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Images {
      var image4x3 : se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Image4x3? = null
      while(true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the image object because Image4x3.fromJson rewinds the reader. An
          // unbuffered reader could not return to the object's start.
          0 -> image4x3 = Image4x3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Images(
        image4x3 = image4x3
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Images,
    ) {
      writer.name("image4x3")
      // A null image4x3 is written as JSON null; a present one is written through the same
      // buffered wrapper that fromJson uses.
      Image4x3.obj(true).nullable().toJson(writer, customScalarAdapters, value.image4x3)
    }
  }

  object Image4x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Image4x3> {
    val fieldNames: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Image4x3 {
      var typename: String? = null
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The spread fragment reads the same object again from its start
      reader.rewind()
      // The ImageWithMeta adapter gets the rewound reader and consumes this same object, so the
      // image and its typename come from one JSON object.
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)
      // __typename is required; if it is missing, this throws even though the spread above parsed.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Image4x3(
        __typename = typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage.Image4x3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The spread's fields follow __typename inside the same object, with no key of their own.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }
  }
}
