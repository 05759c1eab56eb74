/*
 * Writes the variables of SearchHistoryQuery as JSON for the request; reading variables back
 * always throws IllegalStateException.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.SearchHistoryQuery
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.SearchHistoryInput_InputAdapter

internal object SearchHistoryQuery_VariablesAdapter : Adapter<SearchHistoryQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchHistoryQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: SearchHistoryQuery) {
        writer.name("input")
        // obj(false) writes the input value as a nested object through
        // SearchHistoryInput_InputAdapter; no buffering is needed because writing never rewinds.
        SearchHistoryInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
