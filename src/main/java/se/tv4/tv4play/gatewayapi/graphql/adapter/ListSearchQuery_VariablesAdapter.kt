/*
 * Writes the variables of ListSearchQuery as JSON, serializing its single variable, input, with
 * the ListSearchInput input adapter. Reading variables back is not supported: fromJson always
 * throws IllegalStateException.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.ListSearchQuery
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.ListSearchInput_InputAdapter

public object ListSearchQuery_VariablesAdapter : Adapter<ListSearchQuery> {
    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListSearchQuery {
        throw IllegalStateException("Input type used in output position")
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ListSearchQuery
    ) {
        // Delegates to writeVariables, so both entry points produce identical output.
        writeVariables(writer, customScalarAdapters, value)
    }

        @JvmStatic
        public fun writeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery
        ) {
            writer.name("input")
            ListSearchInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
                value.input)
        }
}
