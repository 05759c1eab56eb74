/*
 * Reads and writes the avatar query's data, whose only field, avatars, is a nullable list of
 * strings.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import se.tv4.tv4play.gatewayapi.graphql.UserAvatarUrlsQuery

@StabilityInferred(parameters = 0)
object UserAvatarUrlsQuery_ResponseAdapter {

  @StabilityInferred(parameters = 0)
  object Data : Adapter<UserAvatarUrlsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("avatars")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAvatarUrlsQuery.Data {
      var _avatars: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null; its entries may not.
          0 -> _avatars = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without the avatars key gives avatars = null; for {"avatars": ["x", "y"]} the
      // list is ["x", "y"], in the order the server sent.
      return UserAvatarUrlsQuery.Data(
        avatars = _avatars
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAvatarUrlsQuery.Data) {
      writer.name("avatars")
      // A null list is written as JSON null, so the avatars key is always written even when there
      // is no value.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.avatars)
    }
  }
}
