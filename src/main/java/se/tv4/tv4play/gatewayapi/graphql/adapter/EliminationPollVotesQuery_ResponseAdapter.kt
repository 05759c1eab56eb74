/*
 * Converts the poll-votes query's response to and from its Kotlin model. Data holds an optional
 * userVotes object. UserVotes reads __typename, then rewinds the buffered object and reads it
 * again as the UserVotesResult fragment, which is stored beside the typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.EliminationPollVotesQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResultImpl_ResponseAdapter

public object EliminationPollVotesQuery_ResponseAdapter {
  /**
   * @link [EliminationPollVotesQuery.Data]
   */
  public object Data : Adapter<EliminationPollVotesQuery.Data> {
    public val responseNames: List<String> = listOf("userVotes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EliminationPollVotesQuery.Data {
      var userVotes: EliminationPollVotesQuery.UserVotes? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          // A JSON null gives a null userVotes. Otherwise the object is buffered so that UserVotes
          // can rewind.
          0 -> userVotes = UserVotes.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // userVotes stays null if the field never appears.
      return EliminationPollVotesQuery.Data(
        userVotes = userVotes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EliminationPollVotesQuery.Data,
    ) {
      writer.name("userVotes")
      UserVotes.obj(true).nullable().toJson(writer, customScalarAdapters, value.userVotes)
    }
  }

  /**
   * @link [EliminationPollVotesQuery.UserVotes]
   */
  public object UserVotes : Adapter<EliminationPollVotesQuery.UserVotes> {
    public val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EliminationPollVotesQuery.UserVotes {
      var typename: String? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment has no type condition, so it is always read, starting again from the first
      // field of this object.
      reader.rewind()
      val userVotesResult =
          UserVotesResultImpl_ResponseAdapter.UserVotesResult.fromJson(reader, customScalarAdapters)

      // A missing __typename throws a NullPointerException here.
      return EliminationPollVotesQuery.UserVotes(
        __typename = typename!!,
        userVotesResult = userVotesResult
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EliminationPollVotesQuery.UserVotes,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object as __typename, with no nested
      // object.
      UserVotesResultImpl_ResponseAdapter.UserVotesResult.toJson(writer, customScalarAdapters,
          value.userVotesResult)
    }
  }
}
