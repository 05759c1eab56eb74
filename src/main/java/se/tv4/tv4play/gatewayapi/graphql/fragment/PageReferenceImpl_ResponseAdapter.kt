/*
 * Reads and writes the PageReference fragment as JSON. PageReference collects id, title and images
 * and passes the images object to Images. Images reads only __typename, rewinds, and lets the
 * PageImages fragment adapter parse the same object. That rewind is possible because of the
 * buffered reader that obj(true) creates on the images field. toJson writes the fields back in the
 * same order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "DEPRECATION", "USELESS_CAST", "UNCHECKED_CAST", "REDUNDANT_PROJECTION",
    "DEPRECATED_SINCE_KOTLIN")
object PageReferenceImpl_ResponseAdapter {
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference.Images> {
    /**
     * Only __typename is matched here; the other keys in the images object are left for the
     * PageImages adapter to read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference.Images {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields live in the same object, so read it again from the start
      reader.rewind()
      val pageImages = PageImagesImpl_ResponseAdapter.PageImages.fromJson(reader,
          customScalarAdapters)
      // A missing __typename throws a NullPointerException here, after PageImages has already been
      // parsed.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference.Images(
        __typename = __typename!!,
        pageImages = pageImages
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference.Images
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Because no key is written first, the PageImages fields merge into the images object next
      // to __typename.
      PageImagesImpl_ResponseAdapter.PageImages.toJson(writer, customScalarAdapters,
          value.pageImages)
    }
  }

  object PageReference : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference> {
    /**
     * selectName returns index 0, 1 or 2 for id, title and images, in this order, matching the
     * when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference {
      var id: String? = null
      var title: String? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference.Images? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the images object so that Images.fromJson can rewind it.
          2 -> images = Images.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required, so a response without id, title or images throws a
      // NullPointerException instead of returning a partial reference.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference(
        id = id!!,
        title = title!!,
        images = images!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("images")
      // The same buffered wrapper as in fromJson, so the write path mirrors the read path.
      Images.obj(true).toJson(writer, customScalarAdapters, value.images)
    }
  }
}
