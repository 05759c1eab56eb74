/*
 * Converts the JSON of a season-with-episodes response to and from its Kotlin model, with one
 * adapter object per level of nesting. The season adapter reads its scalar fields and hands the
 * "episodes" object to the Episodes adapter. Episodes in turn hands its page info, and each entry
 * of its item list, to the PageInfo and Item adapters. Those two read "__typename" first, then
 * rewind the reader so a fragment adapter can read the same object again from its start. Writing
 * follows the same nesting and the same fixed field order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.SortOrder
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.SortOrder_ResponseAdapter

object SeasonWithEpisodesImpl_ResponseAdapter {

    object SeasonWithEpisodes : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes> {

        /**
         * A name's position in this list is the index that selectName returns, so the order must
         * match the branches in read; for example, "slug" gives 3 and fills _slug.
         */
        val responseNames: List<String> = listOf("id", "title", "numberOfEpisodes", "slug", "episodes")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes {
            var _id: String? = null
            var _title: String? = null
            var _numberOfEpisodes: Int? = null
            var _slug: String? = null
            var _episodes: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Episodes? = null

            // Fields may arrive in any order, and each recognised name fills its variable. The
            // loop ends once selectName yields an index outside 0..4. If a name appears twice, the
            // later value wins.
            while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _numberOfEpisodes = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _slug = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(false) opens and closes the nested JSON object around the Episodes
                    // adapter without buffering, because Episodes reads its object only once and
                    // never rewinds.
                    4 -> _episodes = Episodes.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each !! throws if its field never appeared or was null, so all five fields are
            // required. The .toInt() call leaves the Int unchanged.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes(
                id = _id!!,
                title = _title!!,
                numberOfEpisodes = _numberOfEpisodes!!.toInt(),
                slug = _slug!!,
                episodes = _episodes!!
            )
        }

        /**
         * Only names and values are written here, with no begin or end of the object, so the
         * caller must already have opened it. Fields come out in the same order as responseNames.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("numberOfEpisodes")
            IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEpisodes.toInt())
            writer.name("slug")
            StringAdapter.toJson(writer, customScalarAdapters, value.slug)
            writer.name("episodes")
            Episodes.obj(false).toJson(writer, customScalarAdapters, value.episodes)
        }

        /**
         * Both Adapter entry points delegate to read and write, so direct calls and calls made
         * through the interface share one implementation.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes) {
            write(writer, customScalarAdapters, value)
        }
    }

    object Episodes : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Episodes> {

        /**
         * Index 0 fills the local _sortOrder, which later becomes the model's initialSortOrder.
         */
        val responseNames: List<String> = listOf("initialSortOrder", "pageInfo", "items")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Episodes {
            var _sortOrder: SortOrder? = null
            var _pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.PageInfo? = null
            var _items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Item>? = null

            while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> _sortOrder = SortOrder_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object so that the PageInfo adapter can rewind
                    // over it. The list adapter on the next line applies the same buffered wrapper
                    // to every element of "items".
                    1 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
                    2 -> _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing or null initialSortOrder, pageInfo or items fails at its !!. An empty
            // "items" array gives an empty list, which passes.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Episodes(
                initialSortOrder = _sortOrder!!,
                pageInfo = _pageInfo!!,
                items = _items!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Episodes) {
            writer.name("initialSortOrder")
            SortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.initialSortOrder)
            writer.name("pageInfo")
            PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("items")
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }
    }

    object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.PageInfo> {

        /**
         * Only "__typename" is picked out here. Any other key in the object is left for the
         * fragment adapter that reads after the rewind.
         */
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.PageInfo {
            var _typename: String? = null

            while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Go back to the start of the object so the fragment reads the same fields.
            reader.rewind()
            // This relies on the buffering that obj(true) gives at the call site, because the
            // fragment adapter starts again from the object's first key.
            val _pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)

            // One JSON object supplies both values. For example, {"__typename":"PageInfo",...}
            // first sets _typename, and then the fragment adapter reads the whole object,
            // including that key, a second time.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.PageInfo(
                __typename = _typename!!,
                pageInfo = _pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val _pageInfo = value.pageInfo
            // The fragment adapter writes into the same open object right after "__typename", so
            // its fields sit beside the type name rather than under a key of their own.
            PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, _pageInfo)
        }
    }

    object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Item> {

        /**
         * Item follows the same pattern as PageInfo: it picks out the type name, then rewinds and
         * hands the whole element to the Episode fragment adapter.
         */
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Item {
            var _typename: String? = null

            while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Go back to the start of the object so the fragment reads the same fields.
            reader.rewind()
            // Each element of "items" is therefore read twice, once for __typename and once by
            // this adapter, which is why the list in Episodes uses obj(true).
            val _episode: Episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Item(
                __typename = _typename!!,
                episode = _episode
            )
        }

        /**
         * Like PageInfo, this writes flat fields. The surrounding braces for each list element
         * come from the obj wrapper in Episodes.toJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val _episode = value.episode
            EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, _episode)
        }
    }
}
