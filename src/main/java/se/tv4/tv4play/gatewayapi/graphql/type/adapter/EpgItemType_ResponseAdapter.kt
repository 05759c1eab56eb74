/*
 * Converts EpgItemType to and from its GraphQL string. Parsing goes through the static fromReader,
 * which compares the read string against each constant's rawValue and returns UNKNOWN__ when none
 * matches. toJson writes rawValue directly instead of through a separate helper.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItemType

@StabilityInferred(parameters = 0)
internal object EpgItemType_ResponseAdapter : Adapter<EpgItemType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpgItemType =
      EpgItemType_ResponseAdapter.fromReader(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EpgItemType
  ) {
    writer.value(value.rawValue)
  }

    @JvmStatic
    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgItemType {
      // The reader must be positioned on a non-null string; a JSON null throws through the !!.
      val rawValue = reader.nextString()!!
      // Unrecognized raw values map to UNKNOWN__
      return EpgItemType.values().firstOrNull { it.rawValue == rawValue } ?: EpgItemType.UNKNOWN__
    }
}
