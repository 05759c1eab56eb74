package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
public class EpisodePlaybackImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object EpisodePlayback : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback> {
    public val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "progress",
      "endScreenLoadThreshold",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback {
      var _typename: String? = null
      var _progress: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback.Progress? = null
      var _endScreenLoadThreshold: Int? = null
      while (true) {
        // Loops until no remaining key matches a name in RESPONSE_NAMES; the index returned picks
        // which field to fill.
        when (reader.U0(RESPONSE_NAMES)) {
          0 -> _typename = Adapters.a.a(reader, customScalarAdapters)
          // Progress is nullable, so a JSON null leaves it null, while a present object is parsed
          // by the Progress adapter below.
          1 -> _progress =
              Adapters.b(Adapters.c(Progress, false)).a(reader, customScalarAdapters)
          2 -> _endScreenLoadThreshold = Adapters.b.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the reader to the start of the object so the Episode fragment can read its own
      // fields from the same JSON; without it that parse would begin past the fields already
      // consumed.
      reader.d()
      // The Episode fragment's fields are read from the same object
      val _episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)
      // __typename and endScreenLoadThreshold must have been present and non-null, or the !!
      // throws a NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback(
        __typename = _typename!!,
        progress = _progress,
        endScreenLoadThreshold = _endScreenLoadThreshold!!,
        episode = _episode
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback,
    ) {
      writer.h0("__typename")
      Adapters.a.b(writer, customScalarAdapters, value.__typename)
      writer.h0("progress")
      Adapters.b(Adapters.c(Progress, false)).b(writer, customScalarAdapters, value.progress)
      writer.h0("endScreenLoadThreshold")
      Adapters.b.b(writer, customScalarAdapters, value.endScreenLoadThreshold)
      // The Episode fragment's fields are written into the same object, after the three fields
      // above, mirroring how fromJson reads them.
      EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
    }
  }

  @StabilityInferred(parameters = 0)
  public object Progress : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback.Progress> {
    public val OBJECT_KEYS: List<String> = listOf(
      "position",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback.Progress {
      var _position: Double? = null
      while (true) {
        when (reader.U0(OBJECT_KEYS)) {
          0 -> _position = Adapters.c.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null position throws here, so the server must always send it.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback.Progress(
        position = _position!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback.Progress,
    ) {
      writer.h0("position")
      Adapters.c.b(writer, customScalarAdapters, value.position)
    }
  }
}
