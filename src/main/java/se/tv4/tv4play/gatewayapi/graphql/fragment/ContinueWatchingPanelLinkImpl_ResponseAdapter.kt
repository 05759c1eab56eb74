/*
 * Reads and writes the panel link fragment as a flat JSON object holding two required strings, id
 * and title.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContinueWatchingPanelLinkImpl_ResponseAdapter {
  object ContinueWatchingPanelLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanelLink> {
    /**
     * Loops over keys until selectName returns an index outside RESPONSE_NAMES, so id and title
     * may arrive in either order; a duplicate key keeps the last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanelLink {
      var id: String? = null
      var title: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either key was absent, its variable is still null and !! throws a NullPointerException.
      return  se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanelLink(
        id = id!!,
        title = title!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanelLink
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    /**
     * Indices 0 and 1 here line up with the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title")
  }
}
