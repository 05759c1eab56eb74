/*
 * Writes the single variable of RemoveUserProfileMutation as JSON for the request; parsing
 * variables is not supported and fails at once.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.RemoveUserProfileMutation

internal object RemoveUserProfileMutation_VariablesAdapter : Adapter<RemoveUserProfileMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserProfileMutation {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveUserProfileMutation) {
        // The key is written as "profilId" and its value comes from value.profilId; only the pair
        // is emitted, so the enclosing object must already be open.
        writer.name("profilId")
        StringAdapter.toJson(writer, customScalarAdapters, value.profilId)
    }
}
