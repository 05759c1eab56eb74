/*
 * Converts the JSON response of SeriesRecommendationsQuery into its Kotlin model and back. Data
 * reads the optional media object, and Media reads its __typename. Only when that type is Series
 * does Media rewind and read the same object again through OnSeries. OnSeries rewinds once more so
 * the SeriesWithRecommendations fragment adapter can parse the whole object. These rewinds rely on
 * the buffering that obj(true) adds when Data reads media, and writing follows the same nesting,
 * merging the fragment's fields into the media object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import se.tv4.tv4play.gatewayapi.graphql.SeriesRecommendationsQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendationsImpl_ResponseAdapter

@StabilityInferred(parameters = 1)
object SeriesRecommendationsQuery_ResponseAdapter {
  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.SeriesRecommendationsQuery.Data]
   */
  object Data : Adapter<SeriesRecommendationsQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns; only index 0 is handled, and
     * any other result ends the read loop.
     */
    val responseNames: List<String> = listOf("media",        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesRecommendationsQuery.Data {
      var media: SeriesRecommendationsQuery.Media? = null
      loop@while(true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the media object so the rewinds in Media and OnSeries can replay it,
          // and nullable lets a JSON null yield a null media.
          0 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the media key never appears, media stays null and Data is built with null.
      return SeriesRecommendationsQuery.Data(
        media = media
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesRecommendationsQuery.Data) {
      writer.name("media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.SeriesRecommendationsQuery.Media]
   */
  object Media : Adapter<SeriesRecommendationsQuery.Media> {
    val responseNames: List<String> = listOf("__typename",        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesRecommendationsQuery.Media {
      var typename: String? = null
      var onSeries: SeriesRecommendationsQuery.OnSeries? = null
      loop@while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      val __typename = typename
      // A media object without __typename cannot be matched to a type, so parsing stops with
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // For example, __typename "Series" passes, the reader goes back to the start of the object
      // and onSeries is filled; any other type, say "Movie", leaves onSeries null.
      if (possibleTypes("Series").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onSeries = OnSeries.readFrom(reader, customScalarAdapters)
      }
      return SeriesRecommendationsQuery.Media(
        __typename = __typename,
        onSeries = onSeries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesRecommendationsQuery.Media) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // When onSeries is null, the elvis return ends the method after __typename; otherwise the
      // Series fields are written into the same JSON object.
      OnSeries.writeTo(writer, customScalarAdapters, value.onSeries ?: return)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.SeriesRecommendationsQuery.OnSeries]
   */
  object OnSeries : Adapter<SeriesRecommendationsQuery.OnSeries> {
    val responseNames: List<String> = listOf("__typename",        )

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesRecommendationsQuery.OnSeries {
      return readFrom(reader, customScalarAdapters)
    }

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesRecommendationsQuery.OnSeries {
      var typename: String? = null
      loop@while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment adapter must see the object from its first field, so the reader is moved back
      // after __typename has been taken.
      reader.rewind()
      val seriesWithRecommendations =
          SeriesWithRecommendationsImpl_ResponseAdapter.SeriesWithRecommendations.fromJson(reader, customScalarAdapters)
      // A missing __typename makes the non-null assertion below throw, because OnSeries can also
      // be read directly without the check in Media.
      return SeriesRecommendationsQuery.OnSeries(
        __typename = typename!!,
        seriesWithRecommendations = seriesWithRecommendations
      )
    }

    override  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesRecommendationsQuery.OnSeries) {
      writeTo(writer, customScalarAdapters, value)
    }

    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesRecommendationsQuery.OnSeries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SeriesWithRecommendationsImpl_ResponseAdapter.SeriesWithRecommendations.toJson(writer, customScalarAdapters, value.seriesWithRecommendations)
    }
  }
}
