/*
 * Turns the variables of VoteOnPollMutation into JSON as a single "input" field, passing the value
 * to VoteInput_InputAdapter. Reading is refused, since fromJson always throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.VoteOnPollMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.VoteInput_InputAdapter

public object VoteOnPollMutation_VariablesAdapter : Adapter<VoteOnPollMutation> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoteOnPollMutation,
  ) {
    // No beginObject is issued here, so the caller must already have opened the enclosing
    // variables object.
    writer.name("input")
    VoteInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, `value`.input)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoteOnPollMutation {
    throw IllegalStateException("Input type used in output position")
  }
}
