/*
 * Converts the SeriesCdpImages fragment between JSON and Kotlin objects with Apollo adapters, one
 * per level. The outer adapter matches the three image fields by name and hands each nested object
 * to a child adapter. Each child reads the object's __typename, rewinds, and lets an image
 * fragment adapter read the same object a second time. That rewind depends on every nested object
 * being wrapped with obj(true), which buffers it first. Writing mirrors reading: names come out in
 * a fixed order, and each child writes __typename plus the fragment's fields into one object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SeriesCdpImagesImpl_ResponseAdapter {
  object SeriesCdpImages : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages> {
    /**
     * Indices here must match the when branches in fromJson: 0 is poster2x3, 1 is logo, 2 is
     * brandLogo.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "poster2x3",
      "logo",
      "brandLogo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages {
      var _poster2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Poster2x3? = null
      var _logo: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Logo? = null
      var _brandLogo: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.BrandLogo? = null
      // selectName gives the index of the next recognised field, and any other result ends the
      // loop, so fields may arrive in any order and a field absent from the JSON leaves its
      // variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Poster2x3 has no nullable() wrapper, so unlike logo and brandLogo a JSON null here is
          // never turned into a Kotlin null.
          0 -> _poster2x3 = Poster2x3.obj(true).fromJson(reader, customScalarAdapters)
          // For logo, an explicit JSON null and a missing key both end up as a null logo.
          1 -> _logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _brandLogo = BrandLogo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if poster2x3 never appeared: for {"logo": null} the loop ends with logo and
      // brandLogo null, but construction stops with a NullPointerException on poster2x3.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages(
        poster2x3 = _poster2x3!!,
        logo = _logo,
        brandLogo = _brandLogo
      )
    }

    /**
     * Writes names and values without calling beginObject, so the caller must already have opened
     * the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages,
    ) {
      writer.name("poster2x3")
      Poster2x3.obj(true).toJson(writer, customScalarAdapters, value.poster2x3)
      writer.name("logo")
      // nullable() writes a JSON null when value.logo is null, so the logo key is always present
      // in the output.
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
      writer.name("brandLogo")
      BrandLogo.obj(true).nullable().toJson(writer, customScalarAdapters, value.brandLogo)
    }
  }

  object Poster2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Poster2x3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads one buffered object in two passes: the first keeps only __typename, and the second
     * lets the ImageWithMeta adapter pick out its own fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Poster2x3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are in the same object, so read it again from the start
      reader.rewind()
      val imageWithMeta: ImageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename, even when the image fields were
      // complete.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Poster2x3(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Poster2x3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, with no key of their
      // own, which matches how fromJson reads them back from that object.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }
  }

  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Logo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Follows the same two passes as Poster2x3, but the second pass uses the Image fragment
     * adapter's read, so a Logo holds an Image rather than an ImageWithMeta.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Logo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are in the same object, so read it again from the start
      reader.rewind()
      val image: Image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Logo(
        __typename = __typename!!,
        image = image,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.Logo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }
  }

  object BrandLogo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.BrandLogo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Same steps as Logo, producing a BrandLogo around an Image.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.BrandLogo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are in the same object, so read it again from the start
      reader.rewind()
      val image: Image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.BrandLogo(
        __typename = __typename!!,
        image = image,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCdpImages.BrandLogo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }
  }
}
