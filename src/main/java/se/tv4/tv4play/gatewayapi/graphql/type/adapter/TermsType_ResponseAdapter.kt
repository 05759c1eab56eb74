/*
 * Converts TermsType enum values to and from their raw GraphQL strings. Writing emits rawValue,
 * and reading resolves the string back through safeValueOf.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.TermsType

object TermsType_ResponseAdapter : Adapter<TermsType> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TermsType
  ) {
    writer.value(value.rawValue)
  }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TermsType {
      // A JSON null makes the !! throw a NullPointerException before safeValueOf is reached.
      val rawValue = reader.nextString()!!
      return TermsType.safeValueOf(rawValue)
    }
}
