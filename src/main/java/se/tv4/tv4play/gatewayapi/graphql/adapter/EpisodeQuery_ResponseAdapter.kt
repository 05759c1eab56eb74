/*
 * Reads and writes the JSON response of EpisodeQuery, where media may be null and is an Episode
 * only for some typenames. Data passes the media object to Media through a buffered, nullable
 * wrapper. Media reads __typename and checks it against the Episode type; on a match it rewinds
 * and hands the object to OnEpisode, which reads __typename again and delegates the remaining
 * fields to EpisodeImpl_ResponseAdapter.Episode. Writing follows the same path and writes
 * OnEpisode only when it is present.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.EpisodeQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodeImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantSetter", "CanBeVal", "EnumEntryName", "ClassName", "MemberVisibilityCanBePrivate",
    "PRE_10", "RedundantCompanionReference")
object EpisodeQuery_ResponseAdapter {
  object Data : Adapter<EpisodeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("media")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeQuery.Data {
      var _media: EpisodeQuery.Media? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null media, and obj(true) buffers the object so
          // that Media and OnEpisode can rewind it. An absent media field also leaves null, since
          // no !! is applied here.
          0 -> _media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpisodeQuery.Data(
        media = _media
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpisodeQuery.Data) {
      writer.name("media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  object Media : Adapter<EpisodeQuery.Media> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeQuery.Media {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename stops parsing here with IllegalStateException, before any type test
      // uses it.
      check(__typename != null) { "__typename was not found" }
      var onEpisode: EpisodeQuery.OnEpisode?  = null
      // possibleTypes("Episode") matches only the typename Episode. For __typename Episode,
      // onEpisode is read; for any other value it stays null.
      if(possibleTypes("Episode").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        // Rewinding returns to the first field of the buffered object, so OnEpisode sees
        // __typename and all Episode fields.
        reader.rewind()
        onEpisode = OnEpisode.read(reader, customScalarAdapters)
      }
      return EpisodeQuery.Media(
        __typename = __typename!!,
        onEpisode = onEpisode
        )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpisodeQuery.Media) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A Media without onEpisode writes only __typename.
      val onEpisode = value.onEpisode
      if(onEpisode != null) {
        OnEpisode.write(writer, customScalarAdapters, onEpisode)
      }
    }
  }

  object OnEpisode : Adapter<EpisodeQuery.OnEpisode> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * read and write hold the logic so that Media can call them directly; fromJson and toJson only
     * forward to them.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeQuery.OnEpisode {
      var __typename: String?  = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After taking __typename, the reader is rewound again so that the Episode fragment adapter
      // reads the whole object from its start.
      reader.rewind()
      val episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)
      return EpisodeQuery.OnEpisode(
        __typename = __typename!!,
        episode = episode,
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpisodeQuery.OnEpisode) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeQuery.OnEpisode {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpisodeQuery.OnEpisode) {
      write(writer, customScalarAdapters, value)
    }
  }
}
