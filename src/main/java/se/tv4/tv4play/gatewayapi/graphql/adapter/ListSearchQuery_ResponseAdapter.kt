/*
 * Converts the JSON response of ListSearchQuery to and from its Kotlin model, with one adapter
 * object per level of nesting. Data reads the required result, Result reads the required pageInfo
 * and the items list, and each of those hands its fields to shared fragment adapters. PageInfo and
 * Item are wrapped with obj(true), which buffers the object so their fromJson can read __typename
 * first and then rewind for the fragment adapters. Data and Result never rewind and use
 * obj(false). toJson writes the same names in the same order, with fragment fields written flat
 * into the enclosing object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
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

public object ListSearchQuery_ResponseAdapter {
    public object Data : Adapter<ListSearchQuery.Data> {
        /**
         * selectName returns the position of a name in this list, so the when branches must follow
         * this order.
         */
        public val responseNames: List<String> = listOf(
            "result",
        )

        /**
         * Reads fields until selectName returns an index with no branch, then builds the model. If
         * result never appeared, the !! on _result throws NullPointerException, because result is
         * required.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.Data {
            var _result: ListSearchQuery.Result? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(false) is enough here because Result.fromJson never rewinds the reader.
                    0 -> _result = Result.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListSearchQuery.Data(
                result = _result!!,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery.Data
        ) {
            writer.name("result")
            Result.obj(false).toJson(writer, customScalarAdapters, value.result)
        }
    }

    public object Result : Adapter<ListSearchQuery.Result> {
        public val responseNames: List<String> = listOf(
            "pageInfo",
            "items",
        )

        /**
         * Both pageInfo and items are required, so a missing one makes its !! throw. An empty
         * items array gives an empty list, not null.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.Result {
            var _pageInfo: ListSearchQuery.PageInfo? = null
            var _items: List<ListSearchQuery.Item>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the pageInfo object because PageInfo.fromJson rewinds the
                    // reader after reading __typename.
                    0 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
                    // list() applies the buffered Item adapter to each array element in turn. No
                    // nullable() wrapper is applied, so elements are not nullable.
                    1 -> _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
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
            writer.name("pageInfo")
            // The adapter wrapping matches the read side, so the written JSON has the shape
            // fromJson expects.
            PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("items")
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }
    }

    public object PageInfo : Adapter<ListSearchQuery.PageInfo> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        /**
         * Makes two passes over one buffered object. The loop picks out __typename, and then
         * ListSearchPageInfo reads the whole object again for its own fields. Without the rewind,
         * the fragment adapter would start after the fields already consumed.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.PageInfo {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            val listSearchPageInfo = ListSearchPageInfoImpl_ResponseAdapter.ListSearchPageInfo.fromJson(reader, customScalarAdapters)
            return ListSearchQuery.PageInfo(
                __typename = _typename!!,
                listSearchPageInfo = listSearchPageInfo,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery.PageInfo
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go straight into the object the caller's obj adapter already
            // opened, after __typename and with no nested name.
            ListSearchPageInfoImpl_ResponseAdapter.ListSearchPageInfo.toJson(writer,
                customScalarAdapters, value.listSearchPageInfo)
        }
    }

    public object Item : Adapter<ListSearchQuery.Item> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        /**
         * Reads __typename first and fails with IllegalStateException if it is absent, because the
         * typename decides which fragments apply.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ListSearchQuery.Item {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(_typename != null) {
                "__typename was not found"
            }
            // Each matching fragment rewinds the reader and reads the same object again
            val condition_Movie = possibleTypes("Movie")
            // Each condition tests _typename against one type name, and the five names all differ,
            // so at most one fragment is filled. For example, __typename "Series" fills series and
            // leaves movie, clip, sportEvent and pageReference null. Any other unlisted name
            // leaves all five null, and the item carries only its typename.
            var _movie: Movie? = null
            if (condition_Movie.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
                // Needed because the typename loop has already moved the reader past the start of
                // the object.
                reader.rewind()
                _movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
            }
            val condition_Series = possibleTypes("Series")
            var _series: Series? = null
            if (condition_Series.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
            }
            val condition_Clip = possibleTypes("Clip")
            var _clip: Clip? = null
            if (condition_Clip.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)
            }
            val condition_SportEvent = possibleTypes("SportEvent")
            var _sportEvent: SportEvent? = null
            if (condition_SportEvent.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)
            }
            val condition_PageReference = possibleTypes("PageReference")
            var _pageReference: PageReference? = null
            if (condition_PageReference.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _pageReference = PageReferenceImpl_ResponseAdapter.PageReference.fromJson(reader, customScalarAdapters)
            }
            // The !! cannot fail here because the check above already rejected a null typename.
            return ListSearchQuery.Item(
                __typename = _typename!!,
                movie = _movie,
                series = _series,
                clip = _clip,
                sportEvent = _sportEvent,
                pageReference = _pageReference,
            )
        }

        /**
         * Writes __typename, then the fields of each non-null fragment into the same object. A
         * null fragment writes nothing, so an item whose type matches no fragment serializes as
         * just its typename.
         */
        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListSearchQuery.Item
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.movie != null) {
                MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
            }
            if (value.series != null) {
                SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
            }
            if (value.clip != null) {
                ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, value.clip)
            }
            if (value.sportEvent != null) {
                SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
            }
            if (value.pageReference != null) {
                PageReferenceImpl_ResponseAdapter.PageReference.toJson(writer, customScalarAdapters, value.pageReference)
            }
        }
    }
}
