/*
 * Converts MovieCdpImages to and from JSON with Apollo's streaming JsonReader and JsonWriter. The
 * top-level adapter walks the keys of the object and sends each known key to a nested adapter
 * wrapped in obj(true), and for the two logos also in nullable(). Each nested adapter reads
 * __typename, rewinds the reader and passes the same object to an image fragment adapter, which
 * reads its own fields. Writing mirrors this: the three keys are emitted in a fixed order, and
 * each nested adapter writes __typename and then lets the fragment adapter add its fields to the
 * same object.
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

@StabilityInferred(parameters = 0)
public object MovieCdpImagesImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object MovieCdpImages : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages> {
    @JvmStatic
    fun readMovieCdpImages(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages {
      // All three values start as null so that a missing key can be detected after the loop; only
      // poster2x3 is required when the object is built.
      var _poster2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Poster2x3? = null
      var _logo: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Logo? = null
      var _brandLogo: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.BrandLogo? = null
      loop@ while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES, so "logo" maps to 1
        // and goes to the Logo adapter; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which lets the nested adapter rewind and read it
          // a second time.
          0 -> _poster2x3 = Poster2x3.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _brandLogo = BrandLogo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the response had no poster2x3, the !! throws a NullPointerException, so parsing fails
      // instead of returning an object without a poster; absent logos simply stay null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages(
        poster2x3 = _poster2x3!!,
        logo = _logo,
        brandLogo = _brandLogo
      )
    }

    /**
     * All three names are always written in this fixed order, and a null logo is written as a JSON
     * null through the nullable() wrapper rather than being left out.
     */
    @JvmStatic
    fun writeMovieCdpImages(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages,
    ) {
      writer.name("poster2x3")
      Poster2x3.obj(true).toJson(writer, customScalarAdapters, value.poster2x3)
      writer.name("logo")
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
      writer.name("brandLogo")
      BrandLogo.obj(true).nullable().toJson(writer, customScalarAdapters, value.brandLogo)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages =
        readMovieCdpImages(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages,
    ) {
      writeMovieCdpImages(writer, customScalarAdapters, value)
    }

    /**
     * The order of this list sets the indices that the when branches match, so any change to it
     * means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("poster2x3", "logo", "brandLogo")
  }

  @StabilityInferred(parameters = 0)
  public object Poster2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Poster2x3> {
    /**
     * The loop picks up only __typename from the object; it stops once selectName returns anything
     * other than 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Poster2x3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back so the fragment adapter reads the same object from its start
      reader.rewind()
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader,
          customScalarAdapters)
      // A nested object with no __typename makes this !! throw.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Poster2x3(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Poster2x3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the object that is already open after __typename,
      // which gives the single flat object that fromJson expects to read back.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Logo follows the same read, rewind and delegate steps as Poster2x3, but it delegates to the
   * Image fragment adapter through its read and write functions.
   */
  @StabilityInferred(parameters = 0)
  public object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Logo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Logo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back so the fragment adapter reads the same object from its start
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Logo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.Logo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * BrandLogo is handled exactly like Logo, with the same Image fragment adapter and the same
   * required __typename.
   */
  @StabilityInferred(parameters = 0)
  public object BrandLogo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.BrandLogo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.BrandLogo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back so the fragment adapter reads the same object from its start
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.BrandLogo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCdpImages.BrandLogo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
