/*
 * Serializes a poll vote as GraphQL variables and hands each vote entry to
 * VoteOptionInput_InputAdapter.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.VoteInput

object VoteInput_InputAdapter : Adapter<VoteInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoteInput {
    throw Exception("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoteInput
  ) {
    writer.name("pollId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pollId)
    writer.name("votes")
    // The adapter chain builds from the inside out. obj(false) wraps each option in a JSON object,
    // nullable() allows an entry to be null, and list() writes the array. For example, two options
    // give "votes":[{"optionId":"a","value":1},{"optionId":"b","value":2}].
    VoteOptionInput_InputAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.votes)
  }
}
