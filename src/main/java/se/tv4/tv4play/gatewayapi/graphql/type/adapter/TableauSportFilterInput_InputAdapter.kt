/*
 * Writes a TableauSportFilterInput as a JSON object of GraphQL variables. The adapter only
 * serializes and cannot read.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.TableauSportFilterInput

object TableauSportFilterInput_InputAdapter : Adapter<TableauSportFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauSportFilterInput {
    // Input objects go only into requests, so parsing one from JSON always throws here.
    throw Exception("Input type used in output position")
  }

  /**
   * Writes only the filters that are Optional.Present.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TableauSportFilterInput
  ) {
    // An Absent filter leaves its key out entirely, while Present(null) writes an explicit null,
    // so "not given" and "null" stay distinct in the JSON. For example, genres =
    // Present(listOf("football")) with leagues Absent writes only "genres":["football"].
    if (value.genres is Optional.Present) {
      writer.name("genres")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.genres)
    }
    if (value.leagues is Optional.Present) {
      writer.name("leagues")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.leagues)
    }
  }
}
