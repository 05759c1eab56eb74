/*
 * Converts TableauItemTypes enum values to and from the raw strings used in GraphQL JSON. Writing
 * emits rawValue, and reading resolves the string through safeValueOf.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.TableauItemTypes

object TableauItemTypes_ResponseAdapter : Adapter<TableauItemTypes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauItemTypes {
    // nextString() may return null for a JSON null, and the !! then throws a NullPointerException
    // instead of producing an enum value.
    val rawValue = reader.nextString()!!
    return TableauItemTypes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TableauItemTypes
  ) {
    writer.value(value.rawValue)
  }
}
