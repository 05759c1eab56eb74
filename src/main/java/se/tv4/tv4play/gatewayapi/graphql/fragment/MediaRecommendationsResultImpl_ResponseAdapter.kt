/*
 * Converts between JSON and the MediaRecommendationsResult fragment model, which starts from an
 * items array of mixed recommendations. Data flows top-down. MediaRecommendationsResult reads the
 * list through Item. Item reads __typename and then fills at most one of OnRecommendedMovie,
 * OnRecommendedSeries or OnRecommendedClip, each of which reads a nested object through Movie,
 * Series or Clip. Those three hand the whole object on to the MovieImpl, SeriesImpl and ClipImpl
 * response adapters. Several adapters read the same JSON object twice, first for __typename and
 * then again after reader.rewind(), which depends on their parents wrapping them with the buffered
 * obj(true). Writing follows the same nesting, with the obj wrappers supplying the object
 * brackets.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

@StabilityInferred(parameters = 0)
object MediaRecommendationsResultImpl_ResponseAdapter {
    /**
     * Reads a clip object in two passes, keeping its __typename beside the ClipImpl fragment data
     * parsed from the same object.
     */
    @StabilityInferred(parameters = 0)
    object Clip : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Clip> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Clip {
            // The loop only collects __typename; any selectName result other than 0 ends it, so
            // the reader is then past the fields it walked over.
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment adapter reads the same object again from the start
            reader.rewind()
            val clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)
            // The clip fragment is parsed before this constructor runs, so a fragment parse error
            // is raised before __typename!!, which throws a NullPointerException when the key was
            // absent.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Clip(
                __typename = __typename!!,
                clip = clip
            )
        }

        /**
         * There is no beginObject or endObject here, because the obj wrapper in OnRecommendedClip
         * opens and closes the object; ClipImpl writes its fields into that same object after
         * __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Clip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, value.clip)
        }
    }

    /**
     * Reads one element of the items array and fills whichever inline fragment its __typename
     * selects.
     */
    @StabilityInferred(parameters = 0)
    object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Item> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Item {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike Clip, Movie and Series, a missing __typename fails here with an
            // IllegalStateException carrying this message, before any fragment is tried, because
            // the type checks below need the value.
            check(__typename != null) {
                "__typename was not found"
            }
            // All three start null. With __typename "RecommendedSeries" only the second check
            // matches, so onRecommendedSeries is set and the other two stay null, while a typename
            // matching none of the three, such as "Other", leaves all three null.
            var onRecommendedMovie: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedMovie? = null
            var onRecommendedSeries: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedSeries? = null
            var onRecommendedClip: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedClip? = null
            // Each inline fragment is read only when __typename matches its type condition
            if (possibleTypes("RecommendedMovie").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                // Rewinding to the start of the buffered item lets the chosen fragment adapter
                // find its key wherever it sits relative to __typename.
                reader.rewind()
                onRecommendedMovie = OnRecommendedMovie.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("RecommendedSeries").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                onRecommendedSeries = OnRecommendedSeries.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("RecommendedClip").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                onRecommendedClip = OnRecommendedClip.fromJson(reader, customScalarAdapters)
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Item(
                __typename = __typename,
                onRecommendedMovie = onRecommendedMovie,
                onRecommendedSeries = onRecommendedSeries,
                onRecommendedClip = onRecommendedClip
            )
        }

        /**
         * Writes __typename and then only the non-null inline fragments, each adding its single
         * key (movie, series or clip) to the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onRecommendedMovie != null) {
                OnRecommendedMovie.toJson(writer, customScalarAdapters, value.onRecommendedMovie)
            }
            if (value.onRecommendedSeries != null) {
                OnRecommendedSeries.toJson(writer, customScalarAdapters, value.onRecommendedSeries)
            }
            if (value.onRecommendedClip != null) {
                OnRecommendedClip.toJson(writer, customScalarAdapters, value.onRecommendedClip)
            }
        }
    }

    /**
     * Entry adapter for the whole fragment; its only key is items.
     */
    @StabilityInferred(parameters = 0)
    object MediaRecommendationsResult : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult> {
        val RESPONSE_NAMES: List<String> = listOf("items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult {
            var items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Item>? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each array element so Item can rewind it, and list() reads
                    // the JSON array one element at a time; an empty array yields an empty list.
                    0 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response with no items key gets here with items still null, and the !! throws a
            // NullPointerException.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult(
                items = items!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult) {
            writer.name("items")
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }
    }

    /**
     * Same two-pass read as Clip, handing the object to MovieImpl's Movie adapter.
     */
    @StabilityInferred(parameters = 0)
    object Movie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Movie> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Movie {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without this rewind MovieImpl would begin after the fields the loop already
            // consumed; the rewind works only because OnRecommendedMovie reads this object through
            // Movie.obj(true).
            reader.rewind()
            val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Movie(
                __typename = __typename!!,
                movie = movie
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Movie) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
        }
    }

    /**
     * Item calls this only after a rewind and a RecommendedClip type match.
     */
    @StabilityInferred(parameters = 0)
    object OnRecommendedClip : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedClip> {
        val RESPONSE_NAMES: List<String> = listOf("clip")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedClip {
            var clip: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Clip? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffering the clip object with obj(true) is what lets Clip.fromJson rewind
                    // inside it.
                    0 -> clip = Clip.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A matching item that has no clip key fails here with a NullPointerException.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedClip(
                clip = clip!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedClip) {
            writer.name("clip")
            Clip.obj(true).toJson(writer, customScalarAdapters, value.clip)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnRecommendedMovie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedMovie> {
        val RESPONSE_NAMES: List<String> = listOf("movie")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedMovie {
            var movie: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Movie? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered so Movie.fromJson can rewind the movie object for its second pass.
                    0 -> movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws a NullPointerException when a RecommendedMovie item lacks the movie key.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedMovie(
                movie = movie!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedMovie) {
            writer.name("movie")
            Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
        }
    }

    @StabilityInferred(parameters = 0)
    object OnRecommendedSeries : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedSeries> {
        val RESPONSE_NAMES: List<String> = listOf("series")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedSeries {
            var series: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Series? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered so Series.fromJson can rewind the series object for its second
                    // pass.
                    0 -> series = Series.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws a NullPointerException when a RecommendedSeries item lacks the series key.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedSeries(
                series = series!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.OnRecommendedSeries) {
            writer.name("series")
            Series.obj(true).toJson(writer, customScalarAdapters, value.series)
        }
    }

    /**
     * Same two-pass read as Clip and Movie, handing the object to SeriesImpl's Series adapter.
     */
    @StabilityInferred(parameters = 0)
    object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Series> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Series {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Needed because the loop above has already consumed the fields SeriesImpl must read;
            // it relies on the Series.obj(true) wrapper in OnRecommendedSeries.
            reader.rewind()
            val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Series(
                __typename = __typename!!,
                series = series
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult.Series) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // SeriesImpl writes into the object opened by the obj wrapper in OnRecommendedSeries,
            // right after __typename.
            SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
        }
    }
}
