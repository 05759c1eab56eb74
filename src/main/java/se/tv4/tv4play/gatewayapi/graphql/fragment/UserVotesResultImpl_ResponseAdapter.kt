/*
 * Converts the UserVotesResult fragment to and from Apollo JSON. The outer adapter reads pollId
 * itself and hands the votes array to the Vote adapter, wrapped by obj and list so that each array
 * element is read as its own object. toJson follows the same path in reverse. Both adapters build
 * their result only after the reader runs out of listed fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@StabilityInferred(parameters = 0)
public object UserVotesResultImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object UserVotesResult :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult> {
    /**
     * The positions in this list are the numbers matched in the when below, so the two must stay
     * in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "pollId",
      "votes"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult {
      var pollId: String? = null
      var votes: List<se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult.Vote>? = null

    loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pollId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) means each element is read as a plain object without buffering.
          1 -> votes =
              UserVotesResultImpl_ResponseAdapter.Vote.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing pollId or votes field makes `!!` throw. An empty votes array still gives an
      // empty list, not null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult(
        pollId = pollId!!,
        votes = votes!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult
    ) {
      writer.name("pollId")
      StringAdapter.toJson(writer, customScalarAdapters, value.pollId)
      writer.name("votes")
      // This is the same obj(false).list() chain as in fromJson, and it writes a JSON array with
      // one object per vote, in list order.
      UserVotesResultImpl_ResponseAdapter.Vote.obj(false).list().toJson(writer,
          customScalarAdapters, value.votes)
    }
  }

  @StabilityInferred(parameters = 0)
  public object Vote : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult.Vote> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "optionId",
      "value"
    )

    /**
     * The list adapter calls this once per array element, and each call reads the optionId and
     * value of one vote object.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult.Vote {
      var optionId: String? = null
      var `value`: Int? = null

    loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> optionId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A vote object missing either field throws at `!!`, and that exception stops the reading of
      // the whole votes list.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult.Vote(
        optionId = optionId!!,
        value = value!!
      )
    }

    /**
     * Writes only the two name/value pairs. The surrounding braces come from the obj wrapper that
     * the outer adapter uses.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult.Vote
    ) {
      writer.name("optionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.optionId)
      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
