/*
 * Turns a ServiceMessageLevel enum into a JSON string and back: fromJson takes the next string
 * token and resolves it through safeValueOf, and toJson writes rawValue.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.ServiceMessageLevel

@StabilityInferred(parameters = 0)
object ServiceMessageLevel_ResponseAdapter : Adapter<ServiceMessageLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ServiceMessageLevel {
    // A null token is not accepted here, because !! throws a NullPointerException. A nullable
    // field needs this adapter wrapped, for example with nullable().
    val rawValue = reader.nextString()!!
    return ServiceMessageLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ServiceMessageLevel,
  ) {
    writer.value(value.rawValue)
  }
}
