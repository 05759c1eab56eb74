/*
 * Writes the variables of MarkAsSeenMutation as JSON: the required mutationInput object always,
 * and skipProgress depending on whether it was set. Reading variables is not supported, and
 * fromJson always throws IllegalStateException.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.MarkAsSeenMutation
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.MarkAsSeenInput_InputAdapter

public object MarkAsSeenMutation_VariablesAdapter : Adapter<MarkAsSeenMutation> {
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

        @JvmStatic
        public fun writeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MarkAsSeenMutation
        ) {
            writer.name("mutationInput")
            MarkAsSeenInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
                value.mutationInput)
            // skipProgress has three outcomes. A Present value is written as given, even when that
            // value is null. An Absent value is written as true when
            // serializeVariablesWithDefaultBooleanValues is set. Otherwise an Absent value leaves
            // the skipProgress key out of the JSON entirely.
            val `$skipProgress` = value.skipProgress
            if (`$skipProgress` is Optional.Present) {
                writer.name("skipProgress")
                // present() unwraps the Optional.Present before handing its Boolean? to
                // NullableBooleanAdapter, so a present null is written as JSON null.
                NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, `$skipProgress`)
            } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
                // Absent value is written as true when default boolean values are serialized
                writer.name("skipProgress")
                BooleanAdapter.toJson(writer, customScalarAdapters, true)
            }
        }
}
