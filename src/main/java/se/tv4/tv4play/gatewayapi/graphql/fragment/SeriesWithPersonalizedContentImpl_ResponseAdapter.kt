/*
 * Converts JSON for the SeriesWithPersonalizedContent fragment, and for its nested suggested
 * episode, to and from Kotlin data classes. Each fromJson reads the same object twice. First a
 * loop picks out only the fields this fragment names. Then rewind sends the reader back to the
 * object's start, so the adapter for the spread fragment (Series, or the episode's
 * SuggestedEpisode) can read its own fields. toJson mirrors this: it writes the named fields, then
 * lets that second adapter add its fields to the same object rather than to a nested one.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SeriesWithPersonalizedContentImpl_ResponseAdapter {
  object SeriesWithPersonalizedContent :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent> {
    /**
     * Order matters: selectName returns a position in this list, so index 0 maps to __typename and
     * index 1 maps to suggestedEpisode in the when below.
     */
    val fieldNames: List<String> = listOf("__typename", "suggestedEpisode")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent {
      var typename: String? = null

      var suggestedEpisode:
          se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent.SuggestedEpisode? =
          null

      var _series: Series? = null

      // Keeps reading while selectName reports a field from fieldNames, and any other result ends
      // the loop with the reader ready for rewind.
      while (true) {
        when(reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          // obj(true) buffers the nested object so that SuggestedEpisode.fromJson can rewind
          // inside it, and nullable() turns a JSON null into a null suggestedEpisode.
          1 -> suggestedEpisode =
              SuggestedEpisode.obj(true).nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The Series fragment fields are read from the same object again
      reader.rewind()
      _series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // typename!! throws if __typename never appeared, while suggestedEpisode stays null, for
      // example, when the object holds only __typename and the Series fields.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent(
        __typename = typename!!,
        suggestedEpisode = suggestedEpisode,
        series = _series
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("suggestedEpisode")
      SuggestedEpisode.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.suggestedEpisode)

      // No name() call comes before this, so the Series fields are written into the current object
      // beside __typename and suggestedEpisode.
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Uses the same two-pass pattern for the nested episode: it reads __typename in the loop, then
   * reads the whole object again for the episode fragment.
   */
  object SuggestedEpisode :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent.SuggestedEpisode> {
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent.SuggestedEpisode {
      var typename: String? = null

      while (true) {
        when(reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The SuggestedEpisode fragment fields are read from the same object again
      reader.rewind()
      val suggestedEpisode =
          SuggestedEpisodeImpl_ResponseAdapter.SuggestedEpisode.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent.SuggestedEpisode(
        __typename = typename!!,
        suggestedEpisode = suggestedEpisode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent.SuggestedEpisode,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SuggestedEpisodeImpl_ResponseAdapter.SuggestedEpisode.toJson(writer, customScalarAdapters,
          value.suggestedEpisode)
    }
  }
}
