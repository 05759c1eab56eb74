/*
 * Converts the JSON response of the end screen recommendations query into
 * EndScreenRecommendationsQuery model objects, and writes those models back to JSON. Data reads
 * endScreen. EndScreen reads an optional nextContent and a required recommendations object, whose
 * items list holds Item values. Item and NextContent read __typename first, then pick which inline
 * fragment adapters to run against the same object. Movie, Series, SportEvent, OnEpisode and
 * OnUpcomingEpisode read __typename, rewind, and pass the whole object to a shared fragment
 * adapter. That rewinding works only because these adapters are reached through obj(true), or are
 * called from inside an adapter that was.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.EndScreenRecommendationsQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodeImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContentImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisodeImpl_ResponseAdapter

/**
 * Holds one stateless adapter per model type. In each adapter, the position of a name in
 * RESPONSE_NAMES is the index that its fromJson when branch matches on.
 */
object EndScreenRecommendationsQuery_ResponseAdapter {

    /**
     * @return [EndScreenRecommendationsQuery.Data] fields: [
     * EndScreenRecommendationsQuery.EndScreen]
     */
    @StabilityInferred(parameters = 0)
    object Data : Adapter<EndScreenRecommendationsQuery.Data> {
        /**
         * Loops until selectName returns anything other than 0. endScreen stays null if the loop
         * ends before that field is read, or if the value is JSON null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.Data {
            var _endScreen: EndScreenRecommendationsQuery.EndScreen? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) opens and closes the endScreen object without buffering, which is
                    // enough because EndScreen never rewinds. nullable() turns a JSON null into a
                    // Kotlin null.
                    0 -> _endScreen = EndScreen.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return EndScreenRecommendationsQuery.Data(
                endScreen = _endScreen
            )
        }

        /**
         * Writes only the endScreen name and value; the braces around them come from whichever
         * adapter wrapped Data.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.Data) {
            writer.name("endScreen")
            EndScreen.obj(false).nullable().toJson(writer, customScalarAdapters, value.endScreen)
        }

        /**
         * Adding a name here also needs a matching when branch; otherwise its index falls to else
         * and ends the loop.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "endScreen"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.EndScreen] fields: [
     * EndScreenRecommendationsQuery.NextContent, EndScreenRecommendationsQuery.Recommendations]
     */
    @StabilityInferred(parameters = 0)
    object EndScreen : Adapter<EndScreenRecommendationsQuery.EndScreen> {
        /**
         * Collects both fields in a single pass before building the model; nextContent may be
         * absent or null, but recommendations must be present.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.EndScreen {
            var _nextContent: EndScreenRecommendationsQuery.NextContent? = null
            var _recommendations: EndScreenRecommendationsQuery.Recommendations? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NextContent goes through obj(true) because its adapter rewinds to re-read
                    // the same object for each matching fragment, and the buffered object is what
                    // makes that rewind possible.
                    0 -> _nextContent = NextContent.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Unlike nextContent, this is not wrapped in nullable(), so a JSON null here
                    // is not mapped to a Kotlin null.
                    1 -> _recommendations = Recommendations.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If no recommendations field was read, _recommendations!! throws NullPointerException
            // and no EndScreen is returned.
            return EndScreenRecommendationsQuery.EndScreen(
                nextContent = _nextContent,
                recommendations = _recommendations!!
            )
        }

        /**
         * Writes nextContent before recommendations, the same order as RESPONSE_NAMES; the
         * nullable wrapper writes JSON null when value.nextContent is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.EndScreen) {
            writer.name("nextContent")
            NextContent.obj(true).nullable().toJson(writer, customScalarAdapters, value.nextContent)

            writer.name("recommendations")
            Recommendations.obj(false).toJson(writer, customScalarAdapters, value.recommendations)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "nextContent",
          "recommendations"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.Item] fields: [
     * EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries,
     * EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie,
     * EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent]
     */
    @StabilityInferred(parameters = 0)
    object Item : Adapter<EndScreenRecommendationsQuery.Item> {
        /**
         * Reads the same buffered object in two stages: first just __typename, then, after a
         * rewind, once for each fragment whose type matches. Example: for an item whose __typename
         * is EndScreenRecommendedMovie, only the movie check passes, so
         * onEndScreenRecommendedMovie is filled while the series and sport event fields stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.Item {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without a typename no fragment can be chosen, so reading stops with
            // IllegalStateException instead of returning an item with no branch set.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each inline fragment is read only when its type condition matches the typename
            val adapterContext = customScalarAdapters.adapterContext
            // At most one of these ends up non-null, since each check names a different single
            // type and _typename is one string; an unrecognised typename leaves all three null but
            // still yields an Item.
            var onEndScreenRecommendedSeries: EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries? = null
            var onEndScreenRecommendedMovie: EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie? = null
            var onEndScreenRecommendedSportEvent: EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent? = null
            // possibleTypes with one name matches only when _typename equals that name.
            onEndScreenRecommendedSeries = if (possibleTypes("EndScreenRecommendedSeries").evaluate(adapterContext.variables(), _typename, adapterContext, null)) {
              // Rewinding returns to the first field of this item object; this relies on
              // Recommendations wrapping Item with obj(true), since without buffering the fragment
              // would start reading after the fields already consumed.
              reader.rewind()
              OnEndScreenRecommendedSeries.fromJson(reader, customScalarAdapters)
            } else {
              null
            }
            // The checks are independent, so each one rewinds again before its fragment reads.
            onEndScreenRecommendedMovie = if (possibleTypes("EndScreenRecommendedMovie").evaluate(adapterContext.variables(), _typename, adapterContext, null)) {
              reader.rewind()
              OnEndScreenRecommendedMovie.fromJson(reader, customScalarAdapters)
            } else {
              null
            }
            onEndScreenRecommendedSportEvent = if (possibleTypes("EndScreenRecommendedSportEvent").evaluate(adapterContext.variables(), _typename, adapterContext, null)) {
              reader.rewind()
              OnEndScreenRecommendedSportEvent.fromJson(reader, customScalarAdapters)
            } else {
              null
            }

            // The arguments are positional, so their order must follow the Item constructor.
            return EndScreenRecommendationsQuery.Item(
                _typename,
                onEndScreenRecommendedSeries,
                onEndScreenRecommendedMovie,
                onEndScreenRecommendedSportEvent
            )
        }

        /**
         * Writes __typename and then the fields of any present fragment into the same object with
         * no nested wrapper, mirroring how fromJson read them. A movie item, for example, comes
         * out as __typename plus a movie field.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onEndScreenRecommendedSeries != null) {
              OnEndScreenRecommendedSeries.toJson(writer, customScalarAdapters, value.onEndScreenRecommendedSeries)
            }

            if (value.onEndScreenRecommendedMovie != null) {
              OnEndScreenRecommendedMovie.toJson(writer, customScalarAdapters, value.onEndScreenRecommendedMovie)
            }

            if (value.onEndScreenRecommendedSportEvent != null) {
              OnEndScreenRecommendedSportEvent.toJson(writer, customScalarAdapters, value.onEndScreenRecommendedSportEvent)
            }

        }

        /**
         * Only __typename is selected here; fields such as series or movie are read by the
         * fragment adapters after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.Movie] fields: [
     * se.tv4.tv4play.gatewayapi.graphql.fragment.Movie]
     */
    @StabilityInferred(parameters = 0)
    object Movie : Adapter<EndScreenRecommendationsQuery.Movie> {
        /**
         * Reads __typename, then rewinds so MovieImpl_ResponseAdapter.Movie reads the whole object
         * from its first field; the rewind depends on OnEndScreenRecommendedMovie wrapping this
         * adapter with obj(true).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.Movie {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            reader.rewind()
            val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)

            // _typename!! throws NullPointerException when __typename was absent, unlike the
            // IllegalStateException thrown in Item and NextContent.
            return EndScreenRecommendationsQuery.Movie(
                __typename = _typename!!,
                movie = movie
            )
        }

        /**
         * The fragment adapter writes its fields straight after __typename inside the same object,
         * giving one flat movie object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.Movie) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.NextContent] fields: [
     * EndScreenRecommendationsQuery.OnEpisode,
     * EndScreenRecommendationsQuery.OnUpcomingEpisode]
     */
    @StabilityInferred(parameters = 0)
    object NextContent : Adapter<EndScreenRecommendationsQuery.NextContent> {
        /**
         * Uses the same two-stage read as Item, with two candidates. For a typename of
         * UpcomingEpisode only onUpcomingEpisode is filled; for Episode only onEpisode is filled;
         * any other typename leaves both null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.NextContent {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Reading stops here with IllegalStateException when __typename is missing, because
            // the fragment choice below depends on it.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each inline fragment is read only when its type condition matches the typename
            val adapterContext = customScalarAdapters.adapterContext
            var onEpisode: EndScreenRecommendationsQuery.OnEpisode? = null
            var onUpcomingEpisode: EndScreenRecommendationsQuery.OnUpcomingEpisode? = null
            // Each branch rewinds within the object that EndScreen buffered via obj(true), so
            // OnEpisode and OnUpcomingEpisode both start from the first field.
            onEpisode = if (possibleTypes("Episode").evaluate(adapterContext.variables(), _typename, adapterContext, null)) {
              reader.rewind()
              OnEpisode.fromJson(reader, customScalarAdapters)
            } else {
              null
            }
            onUpcomingEpisode = if (possibleTypes("UpcomingEpisode").evaluate(adapterContext.variables(), _typename, adapterContext, null)) {
              reader.rewind()
              OnUpcomingEpisode.fromJson(reader, customScalarAdapters)
            } else {
              null
            }

            // Positional arguments, ordered to match the NextContent constructor.
            return EndScreenRecommendationsQuery.NextContent(
                _typename,
                onEpisode,
                onUpcomingEpisode
            )
        }

        /**
         * Fragment fields are written into the same object as __typename; a null fragment writes
         * nothing at all.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.NextContent) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onEpisode != null) {
              OnEpisode.toJson(writer, customScalarAdapters, value.onEpisode)
            }

            if (value.onUpcomingEpisode != null) {
              OnUpcomingEpisode.toJson(writer, customScalarAdapters, value.onUpcomingEpisode)
            }

        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie] fields: [
     * EndScreenRecommendationsQuery.Movie]
     */
    @StabilityInferred(parameters = 0)
    object OnEndScreenRecommendedMovie : Adapter<EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie> {
        /**
         * Has no __typename of its own; it reads the movie field from the item object that Item
         * has just rewound.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie {
            var _movie: EndScreenRecommendationsQuery.Movie? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Movie.obj(true) buffers the nested movie object because the Movie adapter
                    // rewinds inside it.
                    0 -> _movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws NullPointerException if the item object had no movie field.
            return EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie(
                movie = _movie!!
            )
        }

        /**
         * Writes the movie field into the item object that Item.toJson opened, next to __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie) {
            writer.name("movie")
            Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "movie"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries] fields: [
     * EndScreenRecommendationsQuery.Series]
     */
    @StabilityInferred(parameters = 0)
    object OnEndScreenRecommendedSeries : Adapter<EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries> {
        /**
         * Reads the series field from the item object after Item's rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries {
            var _series: EndScreenRecommendationsQuery.Series? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered with obj(true) because Series rewinds inside the nested object
                    // before handing it to the series fragment adapter.
                    0 -> _series = Series.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws NullPointerException when the series field was not present.
            return EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries(
                series = _series!!
            )
        }

        /**
         * Writes the series field beside __typename in the item object that Item.toJson opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries) {
            writer.name("series")
            Series.obj(true).toJson(writer, customScalarAdapters, value.series)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "series"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent] fields: [
     * EndScreenRecommendationsQuery.SportEvent]
     */
    @StabilityInferred(parameters = 0)
    object OnEndScreenRecommendedSportEvent : Adapter<EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent> {
        /**
         * Reads the sportEvent field from the item object after Item's rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent {
            var _sportEvent: EndScreenRecommendationsQuery.SportEvent? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that SportEvent can rewind inside it.
                    0 -> _sportEvent = SportEvent.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws NullPointerException when sportEvent was absent.
            return EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent(
                sportEvent = _sportEvent!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent) {
            writer.name("sportEvent")
            SportEvent.obj(true).toJson(writer, customScalarAdapters, value.sportEvent)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "sportEvent"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.OnEpisode] fields: [
     * se.tv4.tv4play.gatewayapi.graphql.fragment.Episode]
     */
    @StabilityInferred(parameters = 0)
    object OnEpisode : Adapter<EndScreenRecommendationsQuery.OnEpisode> {
        /**
         * Runs against the nextContent object that NextContent rewound; reads __typename, then
         * rewinds again for the episode fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.OnEpisode {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // This second rewind is needed because the typename loop has already moved past the
            // start of the object that EpisodeImpl_ResponseAdapter.Episode must read from the
            // beginning.
            reader.rewind()
            val episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)

            // _typename!! throws when __typename was absent, although NextContent has already
            // checked this for the same object.
            return EndScreenRecommendationsQuery.OnEpisode(
                __typename = _typename!!,
                episode = episode
            )
        }

        /**
         * Episode fragment fields follow __typename in the same nextContent object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.OnEpisode) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.OnUpcomingEpisode] fields: [
     * se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode]
     */
    @StabilityInferred(parameters = 0)
    object OnUpcomingEpisode : Adapter<EndScreenRecommendationsQuery.OnUpcomingEpisode> {
        /**
         * Same pattern as OnEpisode, but hands the rewound object to
         * UpcomingEpisodeImpl_ResponseAdapter.UpcomingEpisode.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.OnUpcomingEpisode {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewinds inside the nextContent object buffered by EndScreen, so the fragment adapter
            // starts at the first field.
            reader.rewind()
            val upcomingEpisode = UpcomingEpisodeImpl_ResponseAdapter.UpcomingEpisode.fromJson(reader, customScalarAdapters)

            return EndScreenRecommendationsQuery.OnUpcomingEpisode(
                __typename = _typename!!,
                upcomingEpisode = upcomingEpisode
            )
        }

        /**
         * Writes __typename, then the upcoming episode fields, into the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.OnUpcomingEpisode) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            UpcomingEpisodeImpl_ResponseAdapter.UpcomingEpisode.toJson(writer, customScalarAdapters, value.upcomingEpisode)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.Recommendations] fields: [
     * EndScreenRecommendationsQuery.Item]
     */
    @StabilityInferred(parameters = 0)
    object Recommendations : Adapter<EndScreenRecommendationsQuery.Recommendations> {
        /**
         * Reads the items array; the whole Recommendations object must contain items, or building
         * the model fails.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.Recommendations {
            var _items: List<EndScreenRecommendationsQuery.Item>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads each array element with Item.obj(true), so every item is
                    // buffered separately and can be rewound. An empty JSON array gives an empty
                    // list.
                    0 -> _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // _items!! throws NullPointerException when the items field was missing.
            return EndScreenRecommendationsQuery.Recommendations(
                items = _items!!
            )
        }

        /**
         * Writes every item in list order, each one as its own object opened by obj(true).
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.Recommendations) {
            writer.name("items")
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "items"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.Series] fields: [
     * se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent]
     */
    @StabilityInferred(parameters = 0)
    object Series : Adapter<EndScreenRecommendationsQuery.Series> {
        /**
         * Reads __typename, then rewinds so SeriesWithPersonalizedContentImpl_ResponseAdapter
         * reads the series object from its start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.Series {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Works only because OnEndScreenRecommendedSeries wraps this adapter with obj(true).
            reader.rewind()
            val seriesWithPersonalizedContent = SeriesWithPersonalizedContentImpl_ResponseAdapter.SeriesWithPersonalizedContent.fromJson(reader, customScalarAdapters)

            // Throws NullPointerException when the series object had no __typename.
            return EndScreenRecommendationsQuery.Series(
                __typename = _typename!!,
                seriesWithPersonalizedContent = seriesWithPersonalizedContent
            )
        }

        /**
         * The fragment adapter writes its fields into the same series object, after __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.Series) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SeriesWithPersonalizedContentImpl_ResponseAdapter.SeriesWithPersonalizedContent.toJson(writer, customScalarAdapters, value.seriesWithPersonalizedContent)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
    }

    /**
     * @return [EndScreenRecommendationsQuery.SportEvent] fields: [
     * se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent]
     */
    @StabilityInferred(parameters = 0)
    object SportEvent : Adapter<EndScreenRecommendationsQuery.SportEvent> {
        /**
         * Reads __typename, then rewinds and passes the whole object to
         * SportEventImpl_ResponseAdapter.SportEvent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndScreenRecommendationsQuery.SportEvent {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The rewind relies on OnEndScreenRecommendedSportEvent wrapping this adapter with
            // obj(true).
            reader.rewind()
            val sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)

            // _typename!! throws NullPointerException when __typename was not in the sport event
            // object.
            return EndScreenRecommendationsQuery.SportEvent(
                __typename = _typename!!,
                sportEvent = sportEvent
            )
        }

        /**
         * Sport event fragment fields follow __typename in the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndScreenRecommendationsQuery.SportEvent) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
        }

        /**
         * Only __typename is selected here; the remaining sport event fields are left for the
         * fragment adapter to read after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )
    }
}
