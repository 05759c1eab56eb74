/*
 * Converts the EpisodePlayback fragment between JSON and its Kotlin model. Reading takes this
 * fragment's three keys first, with the nested progress object handled by the Progress adapter. It
 * then rewinds the reader so the Episode fragment adapter can read the same JSON object again.
 * Both results go into one value, and writing follows the same order: these fields first, then the
 * Episode fields into the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.or
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
public object EpisodePlaybackImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object EpisodePlayback : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback> {
    /**
     * selectName returns an index into this list, and that index picks the branch in fromJson, so
     * the order here must match the when branches.
     */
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
      // Keys not in the list are skipped by the reader; the loop ends once selectName finds no
      // further listed key.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _progress =
              Progress.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> _endScreenLoadThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already consumed the object, so without rewinding the Episode adapter would
      // start at its end and find none of its fields.
      reader.rewind()
      // The Episode fragment's fields are read from the same object
      val _episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)
      // The !! checks throw if __typename or endScreenLoadThreshold was absent or null, while
      // progress may stay null.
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
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("progress")
      Progress.obj(false).nullable().toJson(writer, customScalarAdapters, value.progress)
      writer.name("endScreenLoadThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.endScreenLoadThreshold)
      // No beginObject or endObject is written here, so the caller owns the enclosing object, and
      // the Episode fields land in it after these three.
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
        when (reader.selectName(OBJECT_KEYS)) {
          0 -> _position = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // position is required: a missing key leaves _position null and the !! throws.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback.Progress(
        position = _position!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback.Progress,
    ) {
      writer.name("position")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }
}
