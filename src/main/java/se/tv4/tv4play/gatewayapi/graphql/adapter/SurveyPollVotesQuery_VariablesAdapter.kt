/*
 * Serialises the variables of SurveyPollVotesQuery, which are the single pollId string; reading
 * variables back is not supported, and fromJson always throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.SurveyPollVotesQuery

/**
 * @see [SurveyPollVotesQuery]
 */
@StabilityInferred(parameters = 0)
object SurveyPollVotesQuery_VariablesAdapter : Adapter<SurveyPollVotesQuery> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SurveyPollVotesQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SurveyPollVotesQuery) {
    writeVariables(writer, adapters, value)
  }

    @JvmStatic
    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SurveyPollVotesQuery) {
      writer.name("pollId")
      StringAdapter.toJson(writer, customScalarAdapters, value.pollId)
    }
}
