/*
 * Converts the movie playback fragment between JSON and MoviePlayback. The MoviePlayback adapter
 * reads its own three fields, rewinds the reader and lets the movie fragment adapter read the same
 * JSON object. When writing, it appends the movie fields to that same object after its own.
 * Progress is a plain nested object read and written through obj(false), since its adapter never
 * rewinds.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MoviePlaybackImpl_ResponseAdapter {

  object MoviePlayback : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback> {
    /**
     * These indexes drive the when branches below, so the order of the names and the branches must
     * stay aligned.
     */
    val RESPONSE_NAMES = listOf("__typename", "progress", "endScreenLoadThreshold")

    /**
     * rewind() needs a reader that can replay the current object, and this adapter does not buffer
     * one itself, so its caller must supply it. A missing __typename or endScreenLoadThreshold
     * makes its !! throw, while a missing or null progress leaves progress null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback {
      var __typename: String? = null
      var progress: se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback.Progress? = null
      var endScreenLoadThreshold: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) reads the nested object without buffering, which is enough because the
          // Progress adapter never rewinds.
          1 -> progress = Progress.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> endScreenLoadThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The movie fragment is read again from the start of the same object
      reader.rewind()
      val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback(
        __typename = __typename!!,
        progress = progress,
        endScreenLoadThreshold = endScreenLoadThreshold!!,
        movie = movie
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("progress")
      Progress.obj(false).nullable().toJson(writer, customScalarAdapters, value.progress)
      writer.name("endScreenLoadThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.endScreenLoadThreshold)
      // The movie's keys go into the same object after endScreenLoadThreshold, with no name of
      // their own.
      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }
  }

  object Progress : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback.Progress> {
    val RESPONSE_NAMES = listOf("position")

    /**
     * position is required: a progress object without it throws on position!!. For example, {}
     * fails, while {"position": 12.5} gives Progress(position=12.5).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback.Progress {
      var position: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> position = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback.Progress(
        position = position!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback.Progress) {
      writer.name("position")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }
}
