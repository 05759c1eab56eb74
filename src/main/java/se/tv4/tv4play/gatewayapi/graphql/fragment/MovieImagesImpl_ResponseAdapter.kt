/*
 * Converts the movie images fragment between JSON and its Kotlin classes in both directions. The
 * outer MovieImages adapter walks the object's fields and passes each image slot to a per-slot
 * adapter wrapped in obj(true). Each per-slot adapter reads only __typename itself, rewinds, and
 * lets a shared image fragment adapter read the rest of the same JSON object. Writing follows the
 * same path in reverse: the per-slot adapter writes __typename, then the fragment adapter adds its
 * keys to the object the obj wrapper has opened.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MovieImagesImpl_ResponseAdapter {

  /**
   * Four image slots are required here, while brandLogo and logo may be null or absent.
   */
  object MovieImages : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * below must follow this order. Moving a name without updating the branches would put values
     * into the wrong slot.
     */
    val RESPONSE_NAMES = listOf("main16x9", "main16x9Annotated", "cover2x3", "poster2x3", "brandLogo", "logo")

    /**
     * Fields may arrive in any order, and each recognised name stores its value. The loop ends on
     * any result outside 0 to 5. A required slot missing from the JSON stays null and makes its !!
     * below throw NullPointerException, while a missing brandLogo or logo just stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages {
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9? = null
      var main16x9Annotated: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9Annotated? = null
      var cover2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Cover2x3? = null
      var poster2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Poster2x3? = null
      var brandLogo: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.BrandLogo? = null
      var logo: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Logo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the Main16x9 adapter needs because it calls
          // rewind() to read that object a second time.
          0 -> main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          1 -> main16x9Annotated = Main16x9Annotated.obj(true).fromJson(reader, customScalarAdapters)
          2 -> cover2x3 = Cover2x3.obj(true).fromJson(reader, customScalarAdapters)
          3 -> poster2x3 = Poster2x3.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null before the object adapter is reached.
          // The required slots above have no such wrapper.
          4 -> brandLogo = BrandLogo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a response with all six keys but "brandLogo": null yields four images, a null
      // brandLogo and a logo.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages(
        main16x9 = main16x9!!,
        main16x9Annotated = main16x9Annotated!!,
        cover2x3 = cover2x3!!,
        poster2x3 = poster2x3!!,
        brandLogo = brandLogo,
        logo = logo
      )
    }

    /**
     * Writes the six keys in RESPONSE_NAMES order with no beginObject call, so the caller must
     * have opened the object. A null brandLogo or logo is written as JSON null by nullable(), so
     * all six keys always appear in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages) {
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
      writer.name("main16x9Annotated")
      Main16x9Annotated.obj(true).toJson(writer, customScalarAdapters, value.main16x9Annotated)
      writer.name("cover2x3")
      Cover2x3.obj(true).toJson(writer, customScalarAdapters, value.cover2x3)
      writer.name("poster2x3")
      Poster2x3.obj(true).toJson(writer, customScalarAdapters, value.poster2x3)
      writer.name("brandLogo")
      BrandLogo.obj(true).nullable().toJson(writer, customScalarAdapters, value.brandLogo)
      writer.name("logo")
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
    }
  }

  /**
   * Handles one image slot: this adapter reads and writes only __typename, while
   * ImageWithMetaImpl's adapter handles the image fields of the same JSON object.
   */
  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The first pass keeps only __typename, and the loop ends as soon as selectName gives anything
     * but 0. After rewind() the reader starts again at the first field, so the fragment adapter
     * sees every key, __typename included. This only works on a reader that can replay the object,
     * which the obj(true) wrapper in MovieImages provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename key.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    /**
     * No name is written for the fragment. ImageWithMeta's adapter adds its own keys to the same
     * object, so the output is one flat object rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }
  }

  /**
   * Uses the same two-pass scheme as Main16x9, but after rewind() the fields go to the plain Image
   * fragment adapter instead of ImageWithMeta.
   */
  object Main16x9Annotated : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9Annotated> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9Annotated {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9Annotated(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Main16x9Annotated) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As in Main16x9, the image fields are flattened into this object after __typename.
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Cover2x3, Poster2x3, BrandLogo and Logo repeat the Main16x9Annotated scheme line for line and
   * differ only in the class they build.
   */
  object Cover2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Cover2x3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Cover2x3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Cover2x3(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Cover2x3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  object Poster2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Poster2x3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Poster2x3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Poster2x3(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Poster2x3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * MovieImages reaches this adapter through obj(true).nullable(), so a JSON null never gets here.
   * When this adapter does run, __typename is still required.
   */
  object BrandLogo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.BrandLogo> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.BrandLogo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.BrandLogo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.BrandLogo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Like BrandLogo, this adapter is reached only through nullable(), so it only ever sees non-null
   * logo objects.
   */
  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Logo> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Logo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Logo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImages.Logo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }
}
