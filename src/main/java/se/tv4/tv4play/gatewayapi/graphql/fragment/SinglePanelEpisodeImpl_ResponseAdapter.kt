/*
 * Converts the SinglePanelEpisode fragment between JSON and its data classes, with one adapter
 * object for each class. Reading walks the response object by field name and builds Series, Images
 * and BrandLogo through their adapters. It then rewinds to the start of the same object so the
 * Episode and Image fragment adapters can read their own fields from it. Writing follows the same
 * order, and those fragment adapters add their fields without a name of their own.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SinglePanelEpisodeImpl_ResponseAdapter {
  public object SinglePanelEpisode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode> {
    /**
     * Only these two names are matched in the loop; the episode's fields are read afterwards from
     * the same object.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode {
      var __typename: String? = null
      var series: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Series? = null
      // Each name found in RESPONSE_NAMES is read by the adapter at its index, and any other
      // result from selectName leaves the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads series as a nested object, and nullable() turns a JSON null into a null
          // series.
          1 -> series = Series.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The episode fragment reads its fields from the start of the same object
      reader.rewind()
      val episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)
      // The !! throws when the response had no __typename, so a missing type name fails the parse
      // rather than giving a partial fragment.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode(
        __typename = __typename!!,
        series = series,
        episode = episode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("series")
      Series.obj().nullable().toJson(writer, customScalarAdapters, value.series)

      // No name is written before the episode, so whatever its adapter writes lands in this same
      // object, just as fromJson reads the episode from it.
      EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
    }
  }

  public object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Series> {
    public val RESPONSE_NAMES: List<String> = listOf("images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Series {
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Images? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads images without buffering, because the Images adapter never rewinds;
          // if images is absent, the !! below throws.
          0 -> images = Images.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Series(
        images = images!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Series,
    ) {
      writer.name("images")
      Images.obj(false).toJson(writer, customScalarAdapters, value.images)
    }
  }

  public object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Images> {
    public val RESPONSE_NAMES: List<String> = listOf("brandLogo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Images {
      var brandLogo: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.BrandLogo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the logo object so BrandLogo.fromJson can rewind it for the Image
          // adapter; nullable() maps a JSON null to no logo.
          0 -> brandLogo = BrandLogo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Images(
        brandLogo = brandLogo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.Images,
    ) {
      writer.name("brandLogo")
      BrandLogo.obj(true).nullable().toJson(writer, customScalarAdapters, value.brandLogo)
    }
  }

  public object BrandLogo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.BrandLogo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.BrandLogo {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The image fragment reads its fields from the start of the same object
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      // The !! throws when the logo object had no __typename.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.BrandLogo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SinglePanelEpisode.BrandLogo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As in SinglePanelEpisode.toJson, the image's fields follow __typename in the same object,
      // with no name of their own.
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }
}
