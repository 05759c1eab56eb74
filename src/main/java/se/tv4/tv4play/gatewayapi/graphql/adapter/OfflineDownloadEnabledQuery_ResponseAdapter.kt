/*
 * Turns the JSON response of the offline download query into OfflineDownloadEnabledQuery.Data and
 * back. Data reads the "misc" key and passes that nested object to Misc, which reads the single
 * Boolean "offlineDownloadEnabled". toJson walks the same two levels in the same order.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.OfflineDownloadEnabledQuery

public object OfflineDownloadEnabledQuery_ResponseAdapter {
  public object Data : Adapter<OfflineDownloadEnabledQuery.Data> {
    /**
     * These are the keys the reader may match. selectName returns the index of a listed key, which
     * can only be 0 here, skips keys not in the list, and returns -1 at the end of the object,
     * which ends the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("misc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfflineDownloadEnabledQuery.Data {
      var misc: OfflineDownloadEnabledQuery.Misc? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object without buffering it, because Misc never rewinds.
          // nullable() turns a JSON null into a null misc, and a missing key also leaves misc
          // null.
          0 -> misc = OfflineDownloadEnabledQuery_ResponseAdapter.Misc.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OfflineDownloadEnabledQuery.Data(
        misc = misc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OfflineDownloadEnabledQuery.Data,
    ) {
      writer.name("misc")
      OfflineDownloadEnabledQuery_ResponseAdapter.Misc.obj(false).nullable().toJson(writer, customScalarAdapters, value.misc)
    }
  }

  public object Misc : Adapter<OfflineDownloadEnabledQuery.Misc> {
    public val RESPONSE_NAMES: List<String> = listOf("offlineDownloadEnabled")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OfflineDownloadEnabledQuery.Misc {
      var offlineDownloadEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> offlineDownloadEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the object has no offlineDownloadEnabled key, the !! throws a NullPointerException, so
      // the field is required on read.
      return OfflineDownloadEnabledQuery.Misc(
        offlineDownloadEnabled = offlineDownloadEnabled!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OfflineDownloadEnabledQuery.Misc,
    ) {
      writer.name("offlineDownloadEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.offlineDownloadEnabled)
    }
  }
}
