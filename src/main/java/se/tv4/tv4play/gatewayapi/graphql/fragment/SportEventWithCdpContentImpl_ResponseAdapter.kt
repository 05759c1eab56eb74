/*
 * Reads and writes the SportEventWithCdpContent fragment and its Progress object as Apollo JSON.
 * fromJson collects __typename and progress in one pass. It then rewinds to the start of the same
 * object so the SportEvent spread can read its own keys there, which means the reader passed in
 * must support rewinding. toJson writes the own fields and then passes the same open object to the
 * SportEvent adapter.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SportEventWithCdpContentImpl_ResponseAdapter {
  object SportEventWithCdpContent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent> {
    /**
     * Each name's position is the index matched by a branch of the when in fromJson.
     */
    val fieldNames: List<String> = listOf("__typename", "progress")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent {
      var typename: String? = null
      var progress : se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent.Progress? = null
      // The label lets else leave the while loop from inside the when; selectName gives -1 when no
      // further key remains.
      loop@ while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null progress becomes null; otherwise the nested object is parsed without
          // buffering, since it holds no spread.
          1 -> progress = Progress.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The spread fragment reads the same object again from its start
      reader.rewind()
      val sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)
      // typename must have been present or the !! throws; progress stays null when its key is
      // absent or null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent(
        __typename = typename!!,
        progress = progress,
        sportEvent = sportEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("progress")
      Progress.obj(false).nullable().toJson(writer, customScalarAdapters, value.progress)
      // The labeled return just ends toJson once the SportEvent fields have been written flat into
      // this object.
      value.sportEvent.let { return@toJson SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, it) }
    }
  }

  object Progress : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent.Progress> {
    val fieldNames: List<String> = listOf("percent", "timeLeft")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent.Progress {
      var percent: Double? = null
      var timeLeft: String? = null
      loop@ while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> percent = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeLeft = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both keys are required. {"percent":42.5,"timeLeft":"12 min"} gives Progress(42.5, "12
      // min"), while leaving out either key throws at its !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent.Progress(
        percent = percent!!,
        timeLeft = timeLeft!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent.Progress,
    ) {
      // Keys are written in the same order fieldNames lists them.
      writer.name("percent")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percent)
      writer.name("timeLeft")
      StringAdapter.toJson(writer, customScalarAdapters, value.timeLeft)
    }
  }
}
