package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
internal class LabelImpl_ResponseAdapter {
  
  @StabilityInferred(parameters = 0)
  object Label : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Label> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Label {
      var id: String? = null
      var airtime: String? = null
      var announcement: String? = null
      var recurringBroadcast: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null adapter, so a JSON null here fails instead of returning null.
          0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
          // Optional fields are read with the nullable adapter and stay null when missing.
          1 -> airtime = Adapters.f.fromJson(reader, customScalarAdapters)
          2 -> announcement = Adapters.f.fromJson(reader, customScalarAdapters)
          3 -> recurringBroadcast = Adapters.f.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Throws if the response had no id field.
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
      writer.h0("id")
      Adapters.a.toJson(writer, customScalarAdapters, value.id)
      writer.h0("airtime")
      Adapters.f.toJson(writer, customScalarAdapters, value.airtime)
      writer.h0("announcement")
      Adapters.f.toJson(writer, customScalarAdapters, value.announcement)
      writer.h0("recurringBroadcast")
      Adapters.f.toJson(writer, customScalarAdapters, value.recurringBroadcast)
    }

    /**
     * The position of each name is the branch index used in fromJson; reordering breaks the
     * mapping.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "airtime",
        "announcement",
        "recurringBroadcast",
    )
  }
}
