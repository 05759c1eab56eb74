/*
 * Serializes the two variables of SeriesRecommendationsQuery, mediaId as a string and
 * recommendationsLimit as an integer, into a request body; reading variables back is rejected with
 * IllegalStateException.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.SeriesRecommendationsQuery

@StabilityInferred(parameters = 1)
object SeriesRecommendationsQuery_VariablesAdapter : Adapter<SeriesRecommendationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesRecommendationsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesRecommendationsQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Both variables are required and always written, in this order, as bare name/value pairs into
   * an object the caller has already opened and will close.
   */
  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SeriesRecommendationsQuery,
  ) {
    writer.name("mediaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
    writer.name("recommendationsLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.recommendationsLimit)
  }
}
