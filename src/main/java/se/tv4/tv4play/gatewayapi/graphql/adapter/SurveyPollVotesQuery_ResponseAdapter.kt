/*
 * Converts the JSON response of SurveyPollVotesQuery to and from its Kotlin model, with one nested
 * adapter per object level. Data reads the optional surveyPollResult object through
 * SurveyPollResult. SurveyPollResult reads pollId, totalVotes and a list of options, using Option
 * for each element. Each fromJson walks the keys of the current object, stores each known key's
 * value in a local, and builds the model once the loop ends. Each toJson writes the same keys in a
 * fixed order and leaves the enclosing braces to the obj() wrapper.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.SurveyPollVotesQuery

/**
 * @see [SurveyPollVotesQuery]
 */
@StabilityInferred(parameters = 0)
object SurveyPollVotesQuery_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  object Data :
    Adapter<SurveyPollVotesQuery.Data> {
    /**
     * A missing surveyPollResult key leaves the result null instead of failing, and a JSON null is
     * accepted through the nullable() wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyPollVotesQuery.Data {
      var surveyPollResult: SurveyPollVotesQuery.SurveyPollResult? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> surveyPollResult = SurveyPollResult.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SurveyPollVotesQuery.Data(
        surveyPollResult = surveyPollResult
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SurveyPollVotesQuery.Data) {
      writer.name("surveyPollResult")
      SurveyPollResult.obj().nullable().toJson(writer, adapters, value.surveyPollResult)
    }

    /**
     * The position of each name here is the index that selectName returns and the when branches
     * match, so reordering this list without the branches would send values to the wrong fields.
     */
    @JvmField
    val responseNames: List<String> = listOf("surveyPollResult")
  }

  @StabilityInferred(parameters = 0)
  object Option :
    Adapter<SurveyPollVotesQuery.Option> {
    /**
     * Required fields are checked only after the loop, so key order in the JSON does not matter; a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyPollVotesQuery.Option {
      var optionId: String? = null
      var votes: Int? = null
      var hasVotes: Boolean? = null
      var percentage: Int? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> optionId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> votes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasVotes = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> percentage = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // optionId, hasVotes and percentage must have been read or the !! throws a
      // NullPointerException, while votes may be absent or null; for example
      // {"optionId":"a","votes":null,"hasVotes":false,"percentage":0} yields Option("a", null,
      // false, 0).
      return SurveyPollVotesQuery.Option(
        optionId = optionId!!,
        votes = votes,
        hasVotes = hasVotes!!,
        percentage = percentage!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SurveyPollVotesQuery.Option) {
      writer.name("optionId")
      StringAdapter.toJson(writer, adapters, value.optionId)
      writer.name("votes")
      NullableIntAdapter.toJson(writer, adapters, value.votes)
      writer.name("hasVotes")
      BooleanAdapter.toJson(writer, adapters, value.hasVotes)
      writer.name("percentage")
      IntAdapter.toJson(writer, adapters, value.percentage)
    }

    @JvmField
    val responseNames: List<String> = listOf("optionId", "votes", "hasVotes", "percentage")
  }

  @StabilityInferred(parameters = 0)
  object SurveyPollResult :
    Adapter<SurveyPollVotesQuery.SurveyPollResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurveyPollVotesQuery.SurveyPollResult {
      var pollId: String? = null
      var options: List<SurveyPollVotesQuery.Option>? = null
      var totalVotes: Int? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> pollId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Elements are read with the non-nullable Option adapter, and the list itself is
          // required when the model is built below.
          1 -> options = Option.obj().list().fromJson(reader, customScalarAdapters)
          2 -> totalVotes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // pollId and options are required; totalVotes stays null when its key is missing.
      return SurveyPollVotesQuery.SurveyPollResult(
        pollId = pollId!!,
        options = options!!,
        totalVotes = totalVotes
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SurveyPollVotesQuery.SurveyPollResult) {
      writer.name("pollId")
      StringAdapter.toJson(writer, adapters, value.pollId)
      writer.name("options")
      Option.obj().list().toJson(writer, adapters, value.options)
      writer.name("totalVotes")
      NullableIntAdapter.toJson(writer, adapters, value.totalVotes)
    }

    @JvmField
    val responseNames: List<String> = listOf("pollId", "options", "totalVotes")
  }
}
