/*
 * Writes the variables of RemoveFromContinueWatchingMutation as JSON for the request; reading them
 * back is rejected.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.RemoveFromContinueWatchingMutation

internal object RemoveFromContinueWatchingMutation_VariablesAdapter : Adapter<RemoveFromContinueWatchingMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFromContinueWatchingMutation {
      // Any attempt to parse these variables ends here with IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveFromContinueWatchingMutation) {
        // Only the name/value pair is written, so the enclosing JSON object must already be open;
        // the key is "entryId", not the continueWatchingEntryId used in the response.
        writer.name("entryId")
        StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    }
}
