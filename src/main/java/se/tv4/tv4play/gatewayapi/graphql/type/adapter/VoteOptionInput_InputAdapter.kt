/*
 * Writes one vote option as a JSON object with a string optionId and an integer value. It is used
 * for each entry of VoteInput.votes.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.VoteOptionInput

object VoteOptionInput_InputAdapter : Adapter<VoteOptionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoteOptionInput {
    throw Exception("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoteOptionInput
  ) {
    writer.name("optionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.optionId)
    writer.name("value")
    // IntAdapter is non-null, so value is always emitted as a JSON number; for example, value = 3
    // writes "value":3.
    IntAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
