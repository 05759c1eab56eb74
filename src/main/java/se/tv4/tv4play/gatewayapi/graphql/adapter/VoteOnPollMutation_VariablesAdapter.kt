package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.privacysandbox.ads.adservices.appsetid.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.VoteOnPollMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.VoteInput_InputAdapter

public class VoteOnPollMutation_VariablesAdapter : Adapter<VoteOnPollMutation> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoteOnPollMutation,
  ) {
    // The variables object carries a single key, and the input object must follow its name
    // directly.
    writer.h0("input")
    // Passing false means the input object is written as its own nested JSON object.
    Adapters.obj(VoteInput_InputAdapter, false).toJson(writer,
        customScalarAdapters, `value`.input)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoteOnPollMutation {
    // Variables are only ever written, never parsed back, so reading always throws instead of
    // returning a value.
    throw a_2.g(reader, "reader", customScalarAdapters, "customScalarAdapters",
        "Input type used in output position")
  }
}
