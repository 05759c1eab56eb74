/*
 * Converts SuggestedEpisode fragment data to and from JSON with Apollo's streaming reader and
 * writer. The outer adapter reads id, humanCallToAction and episode by name and hands the nested
 * episode object to the inner Episode adapter, wrapped with obj(true). The inner adapter reads its
 * own two fields, rewinds the reader and passes that same object to the shared Episode fragment
 * adapter, so both adapters read one JSON object. Writing mirrors this: the inner adapter writes
 * its two fields, then lets the fragment adapter add its fields to the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// Adapter containing helper methods to serialize and deserialize
// se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode.
public object SuggestedEpisodeImpl_ResponseAdapter {
  public object Episode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode.Episode> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode.Episode {
      // Both fields start as null, so a response that lacks either key fails at the !! checks
      // below.
      var __typename: String? = null
      var isStartOverEnabled: Boolean? = null
      while (true) {
        // The index returned maps to a position in RESPONSE_NAMES, and any other result ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isStartOverEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind the last peek() call.
      reader.rewind()
      // The rewound reader lets the fragment adapter read the same object's fields from the start.
      val episode  = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode.Episode(
        __typename = __typename!!,
        isStartOverEnabled = isStartOverEnabled!!,
        episode = episode
      )
    }

    /**
     * The field order is __typename, then isStartOverEnabled, then whatever the fragment adapter
     * writes.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode.Episode,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("isStartOverEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isStartOverEnabled)
      // No writer.name precedes this call, so the fragment's fields go into the current object
      // rather than under a nested key.
      EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
    }

    /**
     * The positions in this list must match the when branches in fromJson, so 0 is __typename and
     * 1 is isStartOverEnabled.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "isStartOverEnabled")
  }

  public object SuggestedEpisode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode {
      var id: String? = null
      var humanCallToAction: String? = null
      var episode: se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode.Episode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike id, this may be JSON null, and it also stays null if the key never appears.
          1 -> humanCallToAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The obj(true) wrapper opens and closes the nested object around the inner adapter and
          // buffers it, which supports that adapter's rewind.
          2 -> episode = Episode.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and episode are forced non-null; a missing one throws here.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode(
        id = id!!,
        humanCallToAction = humanCallToAction,
        episode = episode!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("humanCallToAction")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.humanCallToAction)
      writer.name("episode")
      Episode.obj(true).toJson(writer, customScalarAdapters, value.episode)
    }

    /**
     * Index 2 selects the nested episode object, which is read through the wrapped inner adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "humanCallToAction", "episode")
  }
}
