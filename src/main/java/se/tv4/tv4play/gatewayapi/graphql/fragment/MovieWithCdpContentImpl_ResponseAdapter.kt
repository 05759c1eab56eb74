/*
 * Converts the movie fragment between Apollo's streaming JSON and the MovieWithCdpContent value
 * classes, with one adapter object per class. fromJson scans the current object for the names this
 * fragment selects directly. It then rewinds the reader and hands the same object to an included
 * fragment's adapter, so one JSON object feeds two readers. Images, Panels and Recommendations
 * repeat that pattern one level down, while Progress is read in a single pass. toJson writes the
 * direct fields and then lets the included adapter append its own fields to the same open object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object MovieWithCdpContentImpl_ResponseAdapter {
  public object MovieWithCdpContent :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent> {
    /**
     * Positions in this list are the branch numbers in fromJson's when, so reordering or inserting
     * a name means renumbering those branches; movie has no entry because its fields come from the
     * second read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "images",
        "isFavorite",
        "hasPanels",
        "panels",
        "recommendations",
        "progress",
        "isStartOverEnabled",
        "offlineDownloadAllowed",
    )

    /**
     * Each field starts null so that a missing key stays detectable. The required ones are
     * unwrapped with !! at the end and throw NullPointerException if their key never appeared,
     * whereas isFavorite, progress and offlineDownloadAllowed may stay null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent {
      var __typename: String? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Images? = null
      var isFavorite: Boolean? = null
      var hasPanels: Boolean? = null
      var panels: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Panels? = null
      var recommendations: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Recommendations? = null
      var progress: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Progress? = null
      var isStartOverEnabled: Boolean? = null
      var offlineDownloadAllowed: Boolean? = null

      while (true) {
        // selectName yields the index of the current key in RESPONSE_NAMES and any other result
        // leaves the loop; for example a hasPanels key yields 3 and is read as a non-null Boolean.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) passes the buffered flag, which Images.fromJson relies on because it rewinds
          // the reader; Panels and Recommendations get true for the same reason.
          1 -> images = Images.obj(true).fromJson(reader, customScalarAdapters)
          2 -> isFavorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> hasPanels = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> panels = Panels.obj(true).fromJson(reader, customScalarAdapters)
          5 -> recommendations = Recommendations.obj(true).fromJson(reader, customScalarAdapters)
          // Progress never rewinds, so it gets obj(false); nullable() turns a JSON null into a
          // null progress instead of failing.
          6 -> progress = Progress.obj(false).nullable().fromJson(reader, customScalarAdapters)
          7 -> isStartOverEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> offlineDownloadAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The movie fragment is read from the same object again, starting over
      reader.rewind()
      // Moving this read before the loop, with no rewind in between, would leave the loop at the
      // end of the object, so every required field would stay null and fail its !! check.
      val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent(
        __typename = __typename!!,
        images = images!!,
        isFavorite = isFavorite,
        hasPanels = hasPanels!!,
        panels = panels!!,
        recommendations = recommendations!!,
        progress = progress,
        isStartOverEnabled = isStartOverEnabled!!,
        offlineDownloadAllowed = offlineDownloadAllowed,
        movie = movie
      )
    }

    /**
     * Emits fields in RESPONSE_NAMES order, each name followed by its value, and opens or closes
     * no object itself; the caller does that, here the obj wrapper used by the enclosing adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("images")
      Images.obj(true).toJson(writer, customScalarAdapters, value.images)
      writer.name("isFavorite")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
      writer.name("hasPanels")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPanels)
      writer.name("panels")
      Panels.obj(true).toJson(writer, customScalarAdapters, value.panels)
      writer.name("recommendations")
      Recommendations.obj(true).toJson(writer, customScalarAdapters, value.recommendations)
      writer.name("progress")
      Progress.obj(false).nullable().toJson(writer, customScalarAdapters, value.progress)
      writer.name("isStartOverEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isStartOverEnabled)
      writer.name("offlineDownloadAllowed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.offlineDownloadAllowed)
      // The movie fragment writes its fields into this same object with no name of its own, giving
      // one flat object, which is the shape fromJson reads back through rewind.
      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }
  }

  /**
   * Reads only __typename itself and takes everything else from the image fragment's adapter over
   * the same rewound object.
   */
  public object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Images> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Images {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the Images object so that the nested fragment sees all keys,
      // __typename included; this depends on the caller wrapping this adapter with obj(true).
      reader.rewind()
      val movieCdpImages = MovieCdpImagesImpl_ResponseAdapter.MovieCdpImages.fromJson(reader,
          customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Images(
        __typename = __typename!!,
        movieCdpImages = movieCdpImages
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Images,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the image fragment's fields after __typename inside the same object.
      MovieCdpImagesImpl_ResponseAdapter.MovieCdpImages.toJson(writer, customScalarAdapters,
          value.movieCdpImages)
    }
  }

  public object Panels : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Panels> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Panels {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind-then-delegate step as Images, relying on obj(true) from the caller.
      reader.rewind()
      val cdpPanels = CdpPanelsImpl_ResponseAdapter.CdpPanels.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Panels(
        __typename = __typename!!,
        cdpPanels = cdpPanels
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Panels,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CdpPanelsImpl_ResponseAdapter.CdpPanels.toJson(writer, customScalarAdapters, value.cdpPanels)
    }
  }

  public object Recommendations :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Recommendations> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Recommendations {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind-then-delegate step as Images, relying on obj(true) from the caller.
      reader.rewind()
      val mediaRecommendationsResult =
          MediaRecommendationsResultImpl_ResponseAdapter.MediaRecommendationsResult.fromJson(reader,
          customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Recommendations(
        __typename = __typename!!,
        mediaRecommendationsResult = mediaRecommendationsResult
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Recommendations,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MediaRecommendationsResultImpl_ResponseAdapter.MediaRecommendationsResult.toJson(writer,
          customScalarAdapters, value.mediaRecommendationsResult)
    }
  }

  /**
   * Has no included fragment, so it reads straight through without rewinding and needs no
   * buffering.
   */
  public object Progress : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Progress> {
    public val RESPONSE_NAMES: List<String> = listOf("percent", "timeLeft")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Progress {
      var percent: Double? = null
      var timeLeft: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> percent = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeLeft = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Once progress is present, percent and timeLeft are both required and a missing key throws
      // at !!; a null for the whole object is handled earlier by nullable() in the caller.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Progress(
        percent = percent!!,
        timeLeft = timeLeft!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent.Progress,
    ) {
      // Writes the two keys in RESPONSE_NAMES order so that fromJson can read them back.
      writer.name("percent")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percent)
      writer.name("timeLeft")
      StringAdapter.toJson(writer, customScalarAdapters, value.timeLeft)
    }
  }
}
