/*
 * Writes the query's limit and offset variables as integer JSON fields. Variables are only ever
 * serialized outward, so reading them back is rejected.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.AlphabeticalProgramsPageQuery

object AlphabeticalProgramsPageQuery_VariablesAdapter: Adapter<AlphabeticalProgramsPageQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery {
    // Any call throws IllegalStateException through error(), so this adapter can only be used to
    // write variables.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery) {
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
  }
}
