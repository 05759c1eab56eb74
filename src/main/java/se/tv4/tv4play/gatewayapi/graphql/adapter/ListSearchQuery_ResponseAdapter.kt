package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.ListSearchQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.Clip
import se.tv4.tv4play.gatewayapi.graphql.fragment.ClipImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ListSearchPageInfoImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Movie
import se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageReferenceImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Series
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventImpl_ResponseAdapter

/**
 * Response adapters for ListSearchQuery: one object per selection set, each reading fields by
 * position in its responseNames list and writing them back in the same order.
 */
public class ListSearchQuery_ResponseAdapter {
    public object Data : Adapter<ListSearchQuery.Data> {
        public val responseNames: List<String> = listOf(
            "result",
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.Data {
            var _result: ListSearchQuery.Result? = null
            while (true) {
                // The index returned matches the position in responseNames; any other value,
                // including end of object, leaves the loop.
                when (reader.U0(responseNames)) {
                    0 -> _result = Adapters.c(Result, false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // "result" is non-null in the schema, so a response without it fails here with a
            // NullPointerException instead of yielding partial data.
            return ListSearchQuery.Data(
                result = _result!!,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery.Data
        ) {
            writer.h0("result")
            // Output order follows responseNames so a round trip produces the same field layout
            // that fromJson expects.
            Adapters.c(Result, false).toJson(writer, customScalarAdapters, value.result)
        }
    }

    /**
     * Result requires both pageInfo and items; the list items themselves are non-null, so a null
     * element fails inside the list adapter.
     */
    public object Result : Adapter<ListSearchQuery.Result> {
        public val responseNames: List<String> = listOf(
            "pageInfo",
            "items",
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.Result {
            var _pageInfo: ListSearchQuery.PageInfo? = null
            var _items: List<ListSearchQuery.Item>? = null
            while (true) {
                when (reader.U0(responseNames)) {
                    0 -> _pageInfo = Adapters.c(PageInfo, true).fromJson(reader, customScalarAdapters)
                    // The list adapter wraps a non-nullable Item adapter, so every element must be
                    // a JSON object carrying __typename.
                    1 -> _items = Adapters.a(Adapters.c(Item,
                        true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Missing pageInfo or items throws here rather than returning an empty result.
            return ListSearchQuery.Result(
                pageInfo = _pageInfo!!,
                items = _items!!,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery.Result
        ) {
            writer.h0("pageInfo")
            Adapters.c(PageInfo, true).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.h0("items")
            Adapters.a(Adapters.c(Item, true)).toJson(writer, customScalarAdapters, value.items)
        }
    }

    public object PageInfo : Adapter<ListSearchQuery.PageInfo> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        /**
         * PageInfo reads __typename first, then hands the whole object to the ListSearchPageInfo
         * fragment reader.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.PageInfo {
            var _typename: String? = null
            while (true) {
                when (reader.U0(responseNames)) {
                    0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.d()
            // The fragment reader starts from the rewound position, so it sees every field,
            // including those skipped by the loop above.
            val listSearchPageInfo = ListSearchPageInfoImpl_ResponseAdapter.ListSearchPageInfo.read(reader, customScalarAdapters)
            return ListSearchQuery.PageInfo(
                typename = _typename!!,
                listSearchPageInfo = listSearchPageInfo,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery.PageInfo
        ) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            // Fragment fields are written into the same JSON object right after __typename,
            // without a nested key.
            ListSearchPageInfoImpl_ResponseAdapter.ListSearchPageInfo.write(writer,
                customScalarAdapters, value.listSearchPageInfo)
        }
    }

    /**
     * Item is polymorphic: __typename decides which of the five fragment slots get filled; slots
     * that do not match stay null.
     */
    public object Item : Adapter<ListSearchQuery.Item> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.Item {
            var _typename: String? = null
            while (true) {
                when (reader.U0(responseNames)) {
                    0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename no fragment condition can be evaluated, so this fails with an
            // IllegalStateException.
            check(_typename != null) {
                "__typename was not found"
            }
            // Each matching fragment rewinds the reader and reads the same object again
            val condition_Movie = BooleanExpressions.e("Movie")
            var _movie: Movie? = null
            // The check takes the concrete typename together with the possible-types data from
            // customScalarAdapters, so one object can match more than one condition; each match
            // reads the object again.
            if (BooleanExpressions.b(condition_Movie,
                customScalarAdapters.a.b(), _typename, customScalarAdapters.a)) {
                // Each fragment read needs the reader back at the start of the object because the
                // previous read has already consumed it.
                reader.d()
                _movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
            }
            val condition_Series = BooleanExpressions.e("Series")
            var _series: Series? = null
            if (BooleanExpressions.b(condition_Series,
                customScalarAdapters.a.b(), _typename, customScalarAdapters.a)) {
                reader.d()
                _series = SeriesImpl_ResponseAdapter.Series.read(reader, customScalarAdapters)
            }
            val condition_Clip = BooleanExpressions.e("Clip")
            var _clip: Clip? = null
            if (BooleanExpressions.b(condition_Clip,
                customScalarAdapters.a.b(), _typename, customScalarAdapters.a)) {
                reader.d()
                _clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)
            }
            val condition_SportEvent = BooleanExpressions.e("SportEvent")
            var _sportEvent: SportEvent? = null
            if (BooleanExpressions.b(condition_SportEvent,
                customScalarAdapters.a.b(), _typename, customScalarAdapters.a)) {
                reader.d()
                _sportEvent = SportEventImpl_ResponseAdapter.SportEvent.readSportEvent(reader, customScalarAdapters)
            }
            val condition_PageReference = BooleanExpressions.e("PageReference")
            var _pageReference: PageReference? = null
            if (BooleanExpressions.b(condition_PageReference,
                customScalarAdapters.a.b(), _typename, customScalarAdapters.a)) {
                reader.d()
                _pageReference = PageReferenceImpl_ResponseAdapter.PageReference.fromJson(reader, customScalarAdapters)
            }
            // An Item whose type matches none of the fragments still builds, with only typename
            // set.
            return ListSearchQuery.Item(
                typename = _typename!!,
                movie = _movie,
                series = _series,
                clip = _clip,
                sportEvent = _sportEvent,
                pageReference = _pageReference,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery.Item
        ) {
            writer.h0("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            // Only non-null fragments are written; because they share one JSON object, fields
            // common to several fragments can be written more than once.
            if (value.movie != null) {
                MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
            }
            if (value.series != null) {
                SeriesImpl_ResponseAdapter.Series.write(writer, customScalarAdapters, value.series)
            }
            if (value.clip != null) {
                ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, value.clip)
            }
            if (value.sportEvent != null) {
                SportEventImpl_ResponseAdapter.SportEvent.writeSportEvent(writer, customScalarAdapters, value.sportEvent)
            }
            if (value.pageReference != null) {
                PageReferenceImpl_ResponseAdapter.PageReference.toJson(writer, customScalarAdapters, value.pageReference)
            }
        }
    }
}
