/*
 * Converts the JSON response of the season query into SeasonQuery.Data and back. Data reads an
 * optional season object through a buffered, nullable Season adapter. Season takes __typename,
 * rewinds, and passes the same object to the SeasonWithEpisodes fragment adapter. On output,
 * __typename is written and the fragment adapter adds its fields to the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.SeasonQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodesImpl_ResponseAdapter

internal object SeasonQuery_ResponseAdapter {
    object Data : Adapter<SeasonQuery.Data> {

          private val fieldNames = listOf(
            "season",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonQuery.Data {
          var season:
              SeasonQuery.Season
              ? = null

          while(true) {
            when (reader.selectName(fieldNames)) {
              // A JSON null leaves season as null; otherwise obj(true) buffers the object before
              // Season reads it.
              0 -> season = Season.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return SeasonQuery.Data(
              season = season
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeasonQuery.Data) {
            writer.name("season")
            Season.obj(true).nullable().toJson(writer, customScalarAdapters, value.season)
        }

    }

    object Season : Adapter<SeasonQuery.Season> {

          /**
           * Only __typename is selected; the season's other fields are read by the fragment
           * adapter on the second pass.
           */
          private val fieldNames = listOf(
            "__typename",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonQuery.Season {
          var __typename:
              String
              ? = null

          while(true) {
            when (reader.selectName(fieldNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Read the same object again for the fragment fields
          reader.rewind()
          // The rewind depends on the buffering from obj(true) in Data. Calling Season
          // directly on an unbuffered reader would break this pass.
          val episodes = SeasonWithEpisodesImpl_ResponseAdapter.SeasonWithEpisodes.read(reader, customScalarAdapters)
          // __typename!! throws NullPointerException if the object had no __typename, after the
          // fragment pass has already run.
          return SeasonQuery.Season(
              __typename = __typename!!,
              seasonWithEpisodes = episodes
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeasonQuery.Season) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name precedes this call, so the fragment adapter's output lands in the season
            // object right after __typename.
            SeasonWithEpisodesImpl_ResponseAdapter.SeasonWithEpisodes.write(writer, customScalarAdapters, value.seasonWithEpisodes)
        }

    }
}
