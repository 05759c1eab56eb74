/*
 * Converts the vote mutation response to VoteOnPollMutation.Data and back. Data holds one optional
 * vote, which is parsed through Vote. Vote reads __typename, rewinds its buffered object, and lets
 * the UserVotesResult fragment adapter read the same object again. Vote is wrapped with obj(true)
 * so that the rewind has a stored copy of the object to start from.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.VoteOnPollMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResultImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object VoteOnPollMutation_ResponseAdapter {

  @StabilityInferred(parameters = 0)
  object Data : Adapter<VoteOnPollMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("vote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoteOnPollMutation.Data {
      var _vote: VoteOnPollMutation.Vote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent vote key leaves vote as null rather than throwing, unlike a
          // missing __typename inside Vote.
          0 -> _vote = Vote.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return VoteOnPollMutation.Data(
        vote = _vote
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoteOnPollMutation.Data) {
      writer.name("vote")
      Vote.obj(true).nullable().toJson(writer, customScalarAdapters, value.vote)
    }
  }

  @StabilityInferred(parameters = 0)
  object Vote : Adapter<VoteOnPollMutation.Vote> {
    /**
     * Only __typename is matched here; the other keys are left for the fragment adapter, which
     * reads them after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoteOnPollMutation.Vote {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Start over so the fragment adapter reads the same object from its beginning
      reader.rewind()
      val userVotesResult = UserVotesResultImpl_ResponseAdapter.UserVotesResult.fromJson(reader, customScalarAdapters)

      // __typename!! throws when the vote object has no __typename key.
      return VoteOnPollMutation.Vote(
        __typename = __typename!!,
        userVotesResult = userVotesResult
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoteOnPollMutation.Vote) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same vote object, after __typename.
      UserVotesResultImpl_ResponseAdapter.UserVotesResult.toJson(writer, customScalarAdapters, value.userVotesResult)
    }
  }
}
