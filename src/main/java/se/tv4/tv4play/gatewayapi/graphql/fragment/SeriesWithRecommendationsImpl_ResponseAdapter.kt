/*
 * Reads and writes the SeriesWithRecommendations fragment and its nested Recommendations object as
 * JSON. Both adapters pick out their own named fields in a loop and then rewind to the start of
 * the same object. They then hand it to a fragment adapter, Series or MediaRecommendationsResult,
 * which takes its fields from it. On write, that fragment adapter adds its fields to the object
 * already opened, so the result is one flat object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SeriesWithRecommendationsImpl_ResponseAdapter {
  object Recommendations :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations.Recommendations> {
    /**
     * Only __typename is read directly, and every other field of the object is left for the
     * MediaRecommendationsResult adapter after rewind.
     */
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations.Recommendations {
      var typename: String? = null

      while (true) {
        when(reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The MediaRecommendationsResult fragment fields are read from the same object again
      reader.rewind()
      // Reads from the rewound position, so it walks the full object that the loop just passed
      // over.
      val mediaRecommendationsResult =
          MediaRecommendationsResultImpl_ResponseAdapter.MediaRecommendationsResult.fromJson(reader,
          customScalarAdapters)
      // typename!! throws a NullPointerException when the object had no __typename.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations.Recommendations(
        __typename = typename!!,
        mediaRecommendationsResult = mediaRecommendationsResult
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations.Recommendations,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MediaRecommendationsResultImpl_ResponseAdapter.MediaRecommendationsResult.toJson(writer,
          customScalarAdapters, value.mediaRecommendationsResult)
    }
  }

  object SeriesWithRecommendations :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations> {
    /**
     * The index order pairs with the when below: 0 is __typename and 1 is recommendations.
     */
    val fieldNames: List<String> = listOf("__typename", "recommendations")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations {
      var typename: String? = null

      var recommendations:
          se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations.Recommendations? =
          null

      var _series: Series? = null

      while (true) {
        when(reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          // obj(true) buffers the nested object so that Recommendations.fromJson can rewind inside
          // it, and there is no nullable() wrapper here.
          1 -> recommendations =
              Recommendations.obj(true).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The Series fragment fields are read from the same object again
      reader.rewind()
      _series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // recommendations is required here: recommendations!! throws if the field never appeared,
      // unlike suggestedEpisode in the personalized-content adapter.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations(
        __typename = typename!!,
        recommendations = recommendations!!,
        series = _series
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("recommendations")
      Recommendations.obj(true).toJson(writer, customScalarAdapters, value.recommendations)

      // Written without a name, so the Series fields join this object after recommendations.
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }
}
