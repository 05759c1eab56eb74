/*
 * Serializes the variables of PollQuery into the JSON sent with the request. The only variable is
 * the string id, taken from the query instance.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.not

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import se.tv4.tv4play.gatewayapi.graphql.PollQuery

object PollQuery_VariablesAdapter : Adapter<PollQuery> {
    /**
     * Variables only ever go out with a request, so any attempt to read them back throws at once.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollQuery = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollQuery) {

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
