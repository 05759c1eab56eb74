/*
 * Writes the poll-votes query's single variable, pollId, as a JSON field, and refuses to read
 * variables back.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.EliminationPollVotesQuery

public object EliminationPollVotesQuery_VariablesAdapter : Adapter<EliminationPollVotesQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EliminationPollVotesQuery {
    // Variables only travel out to the server, so any attempt to decode them throws
    // IllegalStateException.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EliminationPollVotesQuery,
  ) {
    // No object is opened here, so the caller must already have begun the JSON object that holds
    // the variables.
    writer.name("pollId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pollId)
  }
}
