/*
 * Converts the SportEventPlayback fragment and its nested Progress object between Apollo JSON and
 * data classes. Reading makes two passes over one JSON object. The first pass, the loop, collects
 * __typename, progress and endScreenLoadThreshold. The reader is then rewound so
 * SportEventImpl_ResponseAdapter can fill sportEvent from the same keys. Writing mirrors this: the
 * three own fields are written first, then the SportEvent fields go into the same open object,
 * with no key of their own.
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

object SportEventPlaybackImpl_ResponseAdapter {
  object SportEventPlayback : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback> {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches of the when below.
     */
    val fieldNames: List<String> = listOf("__typename", "progress", "endScreenLoadThreshold")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback {
      var typename: String? = null
      var progress : se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback.Progress? = null
      var endScreenLoadThreshold: Int? = null
      while(true) {
        // selectName returns the index of the next key found in fieldNames and skips any other
        // key. It gives -1 once the object has no keys left, which ends the loop.
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Progress has no fragment spread, so it is read unbuffered; nullable() turns a JSON
          // null into a null progress.
          1 -> progress = Progress.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> endScreenLoadThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The spread fragment reads the same object again from its start
      reader.rewind()
      val sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)
      // A missing __typename or endScreenLoadThreshold throws at its !!. For example,
      // {"__typename":"X","progress":null,"endScreenLoadThreshold":30} gives progress = null and a
      // threshold of 30.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback(
        __typename = typename!!,
        progress = progress,
        endScreenLoadThreshold = endScreenLoadThreshold!!,
        sportEvent = sportEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("progress")
      Progress.obj(false).nullable().toJson(writer, customScalarAdapters, value.progress)
      writer.name("endScreenLoadThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.endScreenLoadThreshold)
      // No name is written before the spread, so the SportEvent fields land in the same object as
      // the three above, which is how fromJson reads them back.
      SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
    }
  }

  object Progress : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback.Progress> {
    val fieldNames: List<String> = listOf("position")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback.Progress {
      var position: Double? = null
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> position = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // position is required; an object without a position key throws at the !! below.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback.Progress(
        position = position!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback.Progress,
    ) {
      writer.name("position")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }
}
