/*
 * Converts the ImageWithMeta fragment between JSON and its data classes. ImageWithMeta.fromJson
 * reads __typename and meta, then rewinds and hands the whole object to
 * ImageImpl_ResponseAdapter.Image for the image fragment. The meta object goes through Meta, which
 * reads its own __typename, rewinds, and lets ImageMetaImpl_ResponseAdapter.ImageMeta read the
 * rest of that object. toJson writes the fields in the same order, and each fragment's fields are
 * merged into the enclosing object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
internal object ImageWithMetaImpl_ResponseAdapter {
  
  @StabilityInferred(parameters = 0)
  object Meta : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta.Meta> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta.Meta {
      var typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The meta object's remaining fields belong to the ImageMeta fragment, so the reader returns
      // to the object's start. This depends on the buffering that obj(true) gives the meta object
      // in ImageWithMeta.fromJson.
      reader.rewind()
      val imageMeta = ImageMetaImpl_ResponseAdapter.ImageMeta.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta.Meta(
        __typename = typename!!,
        imageMeta = imageMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta.Meta,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageMetaImpl_ResponseAdapter.ImageMeta.toJson(writer, customScalarAdapters, value.imageMeta)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )
  }

  @StabilityInferred(parameters = 0)
  object ImageWithMeta : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta {
      var typename: String? = null
      var meta: se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta.Meta? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null meta gives a null Meta. Otherwise obj(true) buffers the object so that
          // Meta.fromJson can rewind within it.
          1 -> meta = Meta.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The image fragment's fields share this object with __typename and meta, so the reader
      // starts over at the object's beginning before Image reads them.
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      // typename!! throws if the response had no __typename, while a missing meta just stays null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta(
        __typename = typename!!,
        meta = meta,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ImageWithMeta,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("meta")
      Meta.obj(true).nullable().toJson(writer, customScalarAdapters, value.meta)
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "meta",
    )
  }
}
