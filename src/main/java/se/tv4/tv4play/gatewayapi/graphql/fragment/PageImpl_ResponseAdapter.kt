/*
 * Reads and writes the Page fragment. Page collects id, title, type and images in one pass over
 * the object, decoding type through the PageType adapter and images through a buffered Images
 * adapter. Images reads __typename, rewinds, and passes the same object to the PageImages adapter,
 * so the image fields sit beside __typename in one JSON object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.PageType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.PageType_ResponseAdapter

internal object PageImpl_ResponseAdapter {

  @StabilityInferred(parameters = 1)
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Page.Images> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.Page.Images {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      val pageImages = PageImagesImpl_ResponseAdapter.PageImages.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Page.Images(
        __typename = __typename!!,
        pageImages = pageImages
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Page.Images
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the image fields with no name of their own, into the object that already holds
      // __typename.
      PageImagesImpl_ResponseAdapter.PageImages.toJson(writer, customScalarAdapters, value.pageImages)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  @StabilityInferred(parameters = 1)
  object Page : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Page> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "images")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.Page {
      var id: String? = null
      var title: String? = null
      var type: PageType? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.Page.Images? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // type goes through PageType_ResponseAdapter, so the JSON value becomes a PageType
          // rather than a String.
          2 -> type = PageType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> images = Images.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required: a key missing from the response leaves its variable null,
      // and the matching !! throws, so no Page is built from partial data.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Page(
        id = id!!,
        title = title!!,
        type = type!!,
        images = images!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Page
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      PageType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("images")
      // toJson writes the same four keys in the order of RESPONSE_NAMES, and obj(true) writes
      // images as its own nested object.
      Images.obj(true).toJson(writer, customScalarAdapters, value.images)
    }
  }
}
