package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.MarkAsSeenMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.MarkAsSeenInput_InputAdapter

/**
 * Variables adapter for MarkAsSeenMutation; output only.
 */
public class MarkAsSeenMutation_VariablesAdapter : Adapter<MarkAsSeenMutation> {
    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarkAsSeenMutation {
        throw IllegalStateException("Input type used in output position")
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MarkAsSeenMutation
    ) {
        writeVariables(writer, customScalarAdapters, value)
    }

    public companion object {
        @JvmStatic
        public fun writeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MarkAsSeenMutation
        ) {
            // The variable is named "mutationInput" on the wire even though the Kotlin property is
            // `input`.
            writer.h0("mutationInput")
            Adapters.c(MarkAsSeenInput_InputAdapter, false).toJson(writer, customScalarAdapters,
                value.input)
            val `$skipProgress` = value.skipProgress
            // Present means the caller set skipProgress, possibly to null, and that value is sent
            // as is.
            if (`$skipProgress` is Optional.Present) {
                writer.h0("skipProgress")
                Adapters.d(Adapters.h).toJson(writer, customScalarAdapters, `$skipProgress`)
            } else if (customScalarAdapters.a.c) {
                // Absent value is written as true when default boolean values are serialized
                writer.h0("skipProgress")
                // When skipProgress is absent, it is sent only when the flag is on; otherwise the
                // key is left out entirely.
                Adapters.d.toJson(writer, customScalarAdapters, true)
            }
        }
    }
}
