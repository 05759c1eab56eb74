/*
 * Converts the MediaPanel fragment between its JSON response form and Kotlin model objects, with
 * one nested adapter object per selection set. Reading starts at MediaPanel, which hands
 * displayHint and content to their adapters; Content reads pageInfo and the items list, and each
 * item goes through Item, which decides by __typename which type-condition adapter re-reads the
 * same object. Movie, Series and PageInfo each read __typename, rewind the reader, and pass the
 * whole object to a fragment adapter from another file. Writing follows the same field order, and
 * every rewind depends on the enclosing object having been wrapped with obj(true).
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelCardDisplayRatio
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.MediaPanelCardDisplayRatio_ResponseAdapter

/**
 * Each nested object below has a RESPONSE_NAMES list whose order must match the index branches in
 * its fromJson, and a toJson that writes only names and values, leaving the enclosing braces to
 * whatever wraps it, such as obj().
 */
object MediaPanelImpl_ResponseAdapter {
    object MediaPanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel {
            // Each field starts as null so that a key absent from the JSON can be detected later;
            // if a key appears twice, the later value overwrites the earlier one.
            var _id: String? = null
            var _title: String? = null
            var _displayHint: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.DisplayHint? = null
            var _content: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Content? = null
            var _hideLabels: Boolean? = null
            while (true) {
                // selectName returns the index of the current key in RESPONSE_NAMES, so 0 means
                // "id" and 4 means "hideLabels"; any other result is treated as the end of the
                // object and stops the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(false) reads the nested object straight from the stream, because the
                    // DisplayHint adapter never rewinds.
                    2 -> _displayHint = DisplayHint.obj(false).fromJson(reader, customScalarAdapters)
                    3 -> _content = Content.obj(false).fromJson(reader, customScalarAdapters)
                    4 -> _hideLabels = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All five fields are required: if any key was missing, its !! throws a
            // NullPointerException instead of building a partial MediaPanel.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel(
                id = _id!!,
                title = _title!!,
                displayHint = _displayHint!!,
                content = _content!!,
                hideLabels = _hideLabels!!
            )
        }

        /**
         * Writes the five fields in the same order as RESPONSE_NAMES, each through the same
         * adapter fromJson uses, so written output can be read back by fromJson.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.title)
            writer.name("displayHint")
            DisplayHint.obj(false).toJson(writer, customScalarAdapters,
                    value.displayHint)
            writer.name("content")
            Content.obj(false).toJson(writer, customScalarAdapters,
                    value.content)
            writer.name("hideLabels")
            BooleanAdapter.toJson(writer, customScalarAdapters,
                    value.hideLabels)
        }

        /**
         * Index positions here are the numbers matched in fromJson's when; reordering this list
         * without changing those branches would assign values to the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "title", "displayHint", "content", "hideLabels")
    }

    object DisplayHint : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.DisplayHint> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.DisplayHint {
            // The ratio is decoded by its own type adapter, so any unknown-value handling is
            // whatever that adapter does.
            var _mediaPanelImageRatio: MediaPanelCardDisplayRatio? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _mediaPanelImageRatio = MediaPanelCardDisplayRatio_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing mediaPanelImageRatio key makes !! throw, so DisplayHint never holds a null
            // ratio.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.DisplayHint(
                mediaPanelImageRatio = _mediaPanelImageRatio!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.DisplayHint,
        ) {
            writer.name("mediaPanelImageRatio")
            MediaPanelCardDisplayRatio_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaPanelImageRatio)
        }

        val RESPONSE_NAMES: List<String> = listOf("mediaPanelImageRatio")
    }

    object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Content> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Content {
            var _pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.PageInfo? = null
            var _items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Item>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the pageInfo object, so the PageInfo adapter can rewind
                    // and read it a second time.
                    0 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
                    // Each array element is buffered the same way, because Item rewinds once per
                    // matching type condition; an empty array gives an empty list.
                    1 -> _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // pageInfo and items are both required, so either key being absent throws through !!.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Content(
                pageInfo = _pageInfo!!,
                items = _items!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Content,
        ) {
            writer.name("pageInfo")
            PageInfo.obj(true).toJson(writer, customScalarAdapters,
                    value.pageInfo)
            writer.name("items")
            // The list adapter writes the array brackets and obj(true) writes each element's
            // braces around what Item.toJson emits.
            Item.obj(true).list().toJson(writer, customScalarAdapters,
                    value.items)
        }

        val RESPONSE_NAMES: List<String> = listOf("pageInfo", "items")
    }

    object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Item> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Item {
            // The first pass reads only __typename; every other key in the item is left for the
            // type-condition adapters after a rewind.
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike the other required fields, a missing __typename fails with a named
            // IllegalStateException instead of a bare NullPointerException from !!.
            val __typename = _typename ?: throw IllegalStateException("__typename was not found")
            var onMediaPanelSeriesItem: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelSeriesItem? = null
            // The check compares __typename with "MediaPanelSeriesItem"; for example, an item with
            // __typename "MediaPanelMovieItem" fails here, so onMediaPanelSeriesItem stays null.
            if (possibleTypes("MediaPanelSeriesItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                // The first loop has already consumed the object's keys, so the reader goes back
                // to its start before the series fields are read.
                reader.rewind()
                onMediaPanelSeriesItem = OnMediaPanelSeriesItem.fromJson(reader, customScalarAdapters)
            }
            var onMediaPanelMovieItem: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelMovieItem? = null
            // The movie check is separate from the series check, and a __typename matching neither
            // leaves both branches null, giving an Item that carries only its type name.
            if (possibleTypes("MediaPanelMovieItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                onMediaPanelMovieItem = OnMediaPanelMovieItem.fromJson(reader, customScalarAdapters)
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Item(
                __typename = __typename,
                onMediaPanelSeriesItem = onMediaPanelSeriesItem,
                onMediaPanelMovieItem = onMediaPanelMovieItem
            )
        }

        /**
         * The type-condition fields are written into the same object as __typename without a key
         * of their own; a series item, for example, comes out as __typename followed directly by
         * "series".
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Item,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            if (value.onMediaPanelSeriesItem != null) {
                OnMediaPanelSeriesItem.toJson(writer, customScalarAdapters,
                        value.onMediaPanelSeriesItem)
            }
            if (value.onMediaPanelMovieItem != null) {
                OnMediaPanelMovieItem.toJson(writer, customScalarAdapters,
                        value.onMediaPanelMovieItem)
            }
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Runs on an object that Item has already rewound, so it sees __typename again and the loop
     * passes over it to find "series".
     */
    object OnMediaPanelSeriesItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelSeriesItem> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelSeriesItem {
            var _series: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Series? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) is needed because the Series adapter also rewinds within the
                    // series object.
                    0 -> _series = Series.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A series item whose object lacks the "series" key throws through !!.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelSeriesItem(
                series = _series!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelSeriesItem,
        ) {
            writer.name("series")
            Series.obj(true).toJson(writer, customScalarAdapters,
                    value.series)
        }

        val RESPONSE_NAMES: List<String> = listOf("series")
    }

    /**
     * Mirrors OnMediaPanelSeriesItem for the movie branch: it reads the "movie" key from the
     * rewound item object, and that key is required.
     */
    object OnMediaPanelMovieItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelMovieItem> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelMovieItem {
            var _movie: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Movie? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered because the Movie adapter below rewinds within the movie object.
                    0 -> _movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelMovieItem(
                movie = _movie!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.OnMediaPanelMovieItem,
        ) {
            writer.name("movie")
            Movie.obj(true).toJson(writer, customScalarAdapters,
                    value.movie)
        }

        val RESPONSE_NAMES: List<String> = listOf("movie")
    }

    /**
     * Reads __typename itself, then lets MovieImpl_ResponseAdapter.Movie read the fragment's own
     * fields from the same object.
     */
    object Movie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Movie> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Movie {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop above has consumed the whole object, so rewinding is what lets the fragment
            // adapter read its fields; without obj(true) on the caller's side this step would have
            // nothing to replay.
            reader.rewind()
            val _movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
            // __typename is checked with !! only after the fragment has been parsed, so a missing
            // type name fails after that parse rather than before it.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Movie(
                __typename = _typename!!,
                movie = _movie
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Movie,
        ) {
            // __typename and the fragment's fields go into one JSON object, with the fragment's
            // output following immediately and no key of its own.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same pattern as Movie: read __typename, rewind, and pass the whole series object to
     * SeriesImpl_ResponseAdapter.Series.
     */
    object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Series> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Series {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Replays the buffered series object from its first key for the fragment adapter.
            reader.rewind()
            val _series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Series(
                __typename = _typename!!,
                series = _series
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.Series,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same pattern for page info: __typename is read here and every other field comes from
     * PageInfoImpl_ResponseAdapter.PageInfo after a rewind.
     */
    object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.PageInfo> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.PageInfo {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Works only because Content wraps this adapter in obj(true), which buffers the
            // pageInfo object.
            reader.rewind()
            val _pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.PageInfo(
                __typename = _typename!!,
                pageInfo = _pageInfo
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaPanel.PageInfo,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            // The fragment's fields are written straight after __typename, inside the braces that
            // the caller's obj(true) wrapper opens and closes.
            PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
