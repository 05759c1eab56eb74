/*
 * Apollo response adapters that convert the SeriesImages GraphQL fragment between JSON and Kotlin
 * objects in both directions. The SeriesImages adapter matches each of six field names by index
 * and hands each value to a nested image adapter wrapped with obj(true), plus nullable() for
 * brandLogo and logo. Each nested adapter first collects __typename, then rewinds the reader and
 * lets a shared image fragment adapter read the rest of the same JSON object. Writing mirrors
 * reading: __typename first, then the fragment's own fields, inside the object that the obj
 * wrapper opens and closes.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
        "UnusedImport", "Unused", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
/**
 * Stateless holder: every member is an object whose only field is an immutable name list, so the
 * adapters can be shared freely.
 */
object SeriesImagesImpl_ResponseAdapter {
  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9> {
    /**
     * selectName returns an index into this list, so 0 can only mean the next key is "__typename".
     */
    val typenameList: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9 {
      var typename: String? = null

      // Index 0 stores the typename; any other result ends the loop, so other keys in the object
      // are left for the fragment adapter to read after the rewind.
      while (true) {
        when (reader.selectName(typenameList)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      // The ImageWithMeta fields sit in the same flat JSON object as __typename, not under a
      // nested key, which is why the reader must be rewound rather than advanced.
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader,
          customScalarAdapters)

      // typename!! throws if the object had no "__typename" key.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9(
        __typename = typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9,
    ) {
      // Only the keys are written here; the surrounding braces come from the obj wrapper used in
      // writeSeriesImages.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter adds its fields to the same open object right after __typename.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }
  }

  /**
   * Follows the Main16x9 pattern but hands the object to the plain Image fragment adapter, not
   * ImageWithMeta.
   */
  object Main16x9Annotated : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9Annotated> {
    val typenameList: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9Annotated {
      var typename: String? = null

      while (true) {
        when (reader.selectName(typenameList)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Image reads from the rewound start, so it also sees the __typename key.
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9Annotated(
        __typename = typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9Annotated,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Same typename-then-Image layout as Main16x9Annotated; only the produced class differs.
   */
  object Cover2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Cover2x3> {
    val typenameList: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Cover2x3 {
      var typename: String? = null

      while (true) {
        when (reader.selectName(typenameList)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Cover2x3(
        __typename = typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Cover2x3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Same typename-then-Image layout; only the produced Poster2x3 class differs.
   */
  object Poster2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Poster2x3> {
    val typenameList: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Poster2x3 {
      var typename: String? = null

      while (true) {
        when (reader.selectName(typenameList)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Poster2x3(
        __typename = typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Poster2x3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Same layout as the other Image-based adapters; a JSON null never reaches this adapter because
   * readSeriesImages wraps it with nullable().
   */
  object BrandLogo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.BrandLogo> {
    val typenameList: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.BrandLogo {
      var typename: String? = null

      while (true) {
        when (reader.selectName(typenameList)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.BrandLogo(
        __typename = typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.BrandLogo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Same layout as BrandLogo, and it is also optional because readSeriesImages wraps it with
   * nullable().
   */
  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Logo> {
    val typenameList: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Logo {
      var typename: String? = null

      while (true) {
        when (reader.selectName(typenameList)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Logo(
        __typename = typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Logo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Entry point for the whole fragment: it dispatches each known key to the matching image adapter
   * and checks which images are required.
   */
  object SeriesImages : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages> {
    /**
     * The position of each name is the index matched in readSeriesImages, so reordering this list
     * without changing the when branches would send values to the wrong adapter.
     */
    val fieldNames: List<String> = listOf("main16x9", "main16x9Annotated", "cover2x3",
        "poster2x3", "brandLogo", "logo")

    /**
     * Reads keys in any order; if a key repeats, the later value overwrites the earlier one.
     */
    fun readSeriesImages(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages {
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9? = null
      var main16x9Annotated: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Main16x9Annotated? = null
      var cover2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Cover2x3? = null
      var poster2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Poster2x3? = null
      var brandLogo: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.BrandLogo? = null
      var logo: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages.Logo? = null

      // The loop ends on the first result outside 0..5, which marks the end of the recognized
      // fields.
      while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the nested object so that Main16x9.fromJson can call rewind on it.
          0 -> main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          1 -> main16x9Annotated = Main16x9Annotated.obj(true).fromJson(reader,
              customScalarAdapters)
          2 -> cover2x3 = Cover2x3.obj(true).fromJson(reader, customScalarAdapters)
          3 -> poster2x3 = Poster2x3.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null without calling BrandLogo, so only a
          // real object goes through the typename and rewind path.
          4 -> brandLogo =
              BrandLogo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The four required images are unwrapped with !!, so a response missing any of them throws
      // here. brandLogo and logo stay null whether the key was absent or explicitly null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages(
        main16x9 = main16x9!!,
        main16x9Annotated = main16x9Annotated!!,
        cover2x3 = cover2x3!!,
        poster2x3 = poster2x3!!,
        brandLogo = brandLogo,
        logo = logo
      )
    }

    /**
     * Always writes all six keys in the same order as fieldNames, so the output can be read back
     * by readSeriesImages.
     */
    fun writeSeriesImages(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages,
    ) {
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
      writer.name("main16x9Annotated")
      Main16x9Annotated.obj(true).toJson(writer, customScalarAdapters,
          value.main16x9Annotated)
      writer.name("cover2x3")
      Cover2x3.obj(true).toJson(writer, customScalarAdapters, value.cover2x3)
      writer.name("poster2x3")
      Poster2x3.obj(true).toJson(writer, customScalarAdapters, value.poster2x3)
      writer.name("brandLogo")
      // For a null brandLogo the nullable wrapper writes a JSON null after the name, so the key is
      // still present in the output.
      BrandLogo.obj(true).nullable().toJson(writer, customScalarAdapters, value.brandLogo)
      writer.name("logo")
      // Logo behaves the same way: a null value is written as a JSON null value under "logo".
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
    }

    /**
     * The Adapter interface methods only delegate, so decoding and encoding each live in a single
     * place in readSeriesImages and writeSeriesImages.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages =
        readSeriesImages(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages,
    ) {
      writeSeriesImages(writer, customScalarAdapters, value)
    }
  }
}
