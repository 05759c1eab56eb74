/*
 * Reads and writes PollStatus as a single JSON string: fromJson resolves the text through
 * safeValueOf, and toJson writes rawValue.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus

@StabilityInferred(parameters = 0)
object PollStatus_ResponseAdapter : Adapter<PollStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PollStatus {
    // nextString consumes exactly one token and leaves the reader after this value. A null token
    // fails at the !!.
    val rawValue = reader.nextString()!!
    return PollStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PollStatus,
  ) {
    writer.value(value.rawValue)
  }
}
