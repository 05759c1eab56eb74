/*
 * Reads and writes the Label fragment as a flat JSON object of four string fields, with no nested
 * objects or fragments and therefore no rewind.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.and
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
internal object LabelImpl_ResponseAdapter {
  
  @StabilityInferred(parameters = 0)
  object Label : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Label> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Label {
      var id: String? = null
      var airtime: String? = null
      var announcement: String? = null
      var recurringBroadcast: String? = null
      // Fields are matched by their index in RESPONSE_NAMES, so the when branches and that list
      // must stay in step. The loop ends on the first result that is not a listed index.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> airtime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> announcement = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> recurringBroadcast = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only id is required: if it never appeared, id!! throws, while the three nullable fields
      // simply stay null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Label(
        id = id!!,
        airtime = airtime,
        announcement = announcement,
        recurringBroadcast = recurringBroadcast
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Label,
    ) {
      // All four names are written on every call. Null airtime, announcement or recurringBroadcast
      // values go out as JSON nulls through NullableStringAdapter.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("airtime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.airtime)
      writer.name("announcement")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.announcement)
      writer.name("recurringBroadcast")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recurringBroadcast)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "airtime",
        "announcement",
        "recurringBroadcast",
    )
  }
}
