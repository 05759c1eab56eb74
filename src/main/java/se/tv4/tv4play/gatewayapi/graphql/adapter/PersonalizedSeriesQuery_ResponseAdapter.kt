/*
 * Converts the PersonalizedSeriesQuery response between JSON and its models. Data holds an
 * optional media object. Media reads only __typename; when the typename is "Series", it rewinds
 * and lets OnSeries read the same object. OnSeries then rewinds again and passes the whole object
 * to the SeriesWithPersonalizedContent fragment adapter. Because Media is wrapped with obj(true),
 * these repeated reads run over a buffered copy of the object. For any other typename, only the
 * typename is kept and onSeries stays null.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PersonalizedSeriesQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object PersonalizedSeriesQuery_ResponseAdapter {

  @StabilityInferred(parameters = 0)
  object Data : Adapter<PersonalizedSeriesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalizedSeriesQuery.Data {
      var _media: PersonalizedSeriesQuery.Media? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed because Media rewinds the reader. A missing or null "media" key
          // gives a null media.
          0 -> _media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PersonalizedSeriesQuery.Data(_media)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalizedSeriesQuery.Data) {
      writer.name("media")
      // The "media" key is always written, as an explicit null when value.media is null.
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "media"
    )
  }

  @StabilityInferred(parameters = 0)
  object Media : Adapter<PersonalizedSeriesQuery.Media> {
    /**
     * Two passes: the loop reads only __typename, and a matching branch then re-reads the object
     * from its start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalizedSeriesQuery.Media {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With no typename the Series check cannot be made, so a missing key fails with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onSeries: PersonalizedSeriesQuery.OnSeries? = null
      // True only when the typename is "Series"; any other typename leaves onSeries null.
      if (possibleTypes("Series").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Goes back to the start of the buffered object, since the typename loop has already
        // consumed keys.
        reader.rewind()
        _onSeries = OnSeries.readFromJson(reader, customScalarAdapters)
      }

      return PersonalizedSeriesQuery.Media(
        __typename = __typename,
        onSeries = _onSeries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalizedSeriesQuery.Media) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // For media other than Series, only __typename is written.
      value.onSeries?.let { OnSeries.writeToJson(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  @StabilityInferred(parameters = 0)
  object OnSeries : Adapter<PersonalizedSeriesQuery.OnSeries> {
    /**
     * Media calls this directly after its own rewind. The loop reads __typename again, and a
     * second rewind gives the fragment adapter the full object.
     */
    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalizedSeriesQuery.OnSeries {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Go back so the fragment adapter reads the whole object
      reader.rewind()
      // The fragment adapter reads every field it needs from the same buffered object, including
      // those the loop above skipped.
      val _rootfragment_seriesWithPersonalizedContent = SeriesWithPersonalizedContentImpl_ResponseAdapter.SeriesWithPersonalizedContent.fromJson(reader, customScalarAdapters)
      return PersonalizedSeriesQuery.OnSeries(
        __typename = __typename!!,
        seriesWithPersonalizedContent = _rootfragment_seriesWithPersonalizedContent
      )
    }

    fun writeToJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalizedSeriesQuery.OnSeries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object right after __typename.
      SeriesWithPersonalizedContentImpl_ResponseAdapter.SeriesWithPersonalizedContent.toJson(writer, customScalarAdapters, value.seriesWithPersonalizedContent)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalizedSeriesQuery.OnSeries {
      return readFromJson(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalizedSeriesQuery.OnSeries) {
      writeToJson(writer, customScalarAdapters, value)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
