/*
 * Converts the JSON response of the remove-from-continue-watching mutation into
 * RemoveFromContinueWatchingMutation.Data and back. Data reads the single top-level field and
 * hands its object to RemoveFromContinueWatching, which reads the one string inside it. toJson
 * walks the same path in reverse, writing the field name before each value. Both levels require
 * their field: a response that lacks either one fails at the !! when the result is built.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.RemoveFromContinueWatchingMutation

internal object RemoveFromContinueWatchingMutation_ResponseAdapter {
    object Data : Adapter<RemoveFromContinueWatchingMutation.Data> {

          /**
           * Index 0 of this list is what selectName returns for "removeFromContinueWatching",
           * matching the single branch of the when below.
           */
          private val fieldNames = listOf(
            "removeFromContinueWatching",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFromContinueWatchingMutation.Data {
          var removeFromContinueWatching:
              RemoveFromContinueWatchingMutation.RemoveFromContinueWatching
              ? = null

          while(true) {
            // Each pass reads one listed field; any result other than 0 ends the loop, and the
            // values gathered so far are used.
            when (reader.selectName(fieldNames)) {
              // obj(false) lets the nested adapter read the object without buffering, which is
              // enough because RemoveFromContinueWatching never rewinds the reader.
              0 -> removeFromContinueWatching = RemoveFromContinueWatching.obj(false).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return RemoveFromContinueWatchingMutation.Data(
              removeFromContinueWatching = removeFromContinueWatching!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFromContinueWatchingMutation.Data) {
            writer.name("removeFromContinueWatching")
            RemoveFromContinueWatching.obj(false).toJson(writer, customScalarAdapters,
                    value.removeFromContinueWatching)
        }

    }

    object RemoveFromContinueWatching : Adapter<RemoveFromContinueWatchingMutation.RemoveFromContinueWatching> {

          private val fieldNames = listOf(
            "continueWatchingEntryId",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFromContinueWatchingMutation.RemoveFromContinueWatching {
          var continueWatchingEntryId:
              String
              ? = null

          while(true) {
            when (reader.selectName(fieldNames)) {
              // For {"continueWatchingEntryId":"e1"} this stores "e1", so the result holds
              // continueWatchingEntryId = "e1".
              0 -> continueWatchingEntryId = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return RemoveFromContinueWatchingMutation.RemoveFromContinueWatching(
              continueWatchingEntryId = continueWatchingEntryId!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFromContinueWatchingMutation.RemoveFromContinueWatching) {
            writer.name("continueWatchingEntryId")
            StringAdapter.toJson(writer, customScalarAdapters, value.continueWatchingEntryId)
        }

    }
}
