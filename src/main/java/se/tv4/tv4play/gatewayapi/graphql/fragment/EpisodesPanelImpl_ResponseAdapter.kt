/*
 * Converts the EpisodesPanel fragment and its nested types between Apollo JSON and Kotlin data
 * objects, with one adapter object per generated type. Parsing starts at EpisodesPanel, goes into
 * Content, then into PageInfo and the list of Items, and from each Item into OnEpisodesPanelItem
 * and then Episode. Item, Episode and PageInfo read __typename first, rewind the reader and pass
 * the same JSON object to another adapter, so their callers wrap them with obj(true) to get a
 * buffered reader that can rewind. Writing mirrors this: the delegated adapters add their fields
 * into the object that is already open.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EpisodesPanelImpl_ResponseAdapter {

    object EpisodesPanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel> {
        /**
         * selectName returns an index into this list, so the order here must match the branches of
         * the when in fromJson.
         */
        val RESPONSE_NAMES = listOf("id", "title", "content")
        /**
         * Fields may arrive in any order because each is matched by name, and the loop ends at the
         * else branch. A required field that never appears leaves its variable null, and the !!
         * below then throws NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel {
            var panelId: String? = null
            var title: String? = null
            var content: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Content? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> panelId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Content is wrapped with obj() without buffering because its adapter never
                    // rewinds.
                    2 -> content = Content.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel(
                id = panelId!!,
                title = title!!,
                content = content!!
            )
        }

        /**
         * Writes only names and values; the enclosing beginObject and endObject come from the
         * obj() wrapper that the caller puts around this adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("content")
            Content.obj().toJson(writer, customScalarAdapters, value.content)
        }
    }

    object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Content> {
        val RESPONSE_NAMES = listOf("pageInfo", "items")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Content {
            var pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.PageInfo? = null
            var items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Item>? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the pageInfo object so that PageInfo.fromJson can rewind
                    // and read it a second time.
                    0 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
                    // Each list element is buffered on its own. An empty JSON array gives an empty
                    // list, while a missing items field fails at the !! below.
                    1 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Content(
                pageInfo = pageInfo!!,
                items = items!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Content) {
            writer.name("pageInfo")
            PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("items")
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }
    }

    object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Item> {
        val RESPONSE_NAMES = listOf("__typename")
        /**
         * The first pass keeps only __typename; the episode field is left for the second pass
         * after the rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Item {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Moves the reader back to the start of this buffered object, so OnEpisodesPanelItem
            // sees every field again, including the ones the first loop passed over.
            reader.rewind()
            // This runs for every item whatever its __typename, so an item without an episode
            // field fails inside OnEpisodesPanelItem at its own !!.
            val onEpisodesPanelItem = OnEpisodesPanelItem.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Item(
                __typename = __typename!!,
                onEpisodesPanelItem = onEpisodesPanelItem
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No writer.name is written here, because the inline fragment's episode field goes
            // into the same JSON object as __typename.
            OnEpisodesPanelItem.toJson(writer, customScalarAdapters, value.onEpisodesPanelItem)
        }
    }

    object OnEpisodesPanelItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.OnEpisodesPanelItem> {
        val RESPONSE_NAMES = listOf("episode")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.OnEpisodesPanelItem {
            var episode: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Episode?
             = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered because Episode.fromJson rewinds so that
                    // EpisodeImpl_ResponseAdapter can read the same object.
                    0 -> episode = Episode.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.OnEpisodesPanelItem(
                episode = episode!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.OnEpisodesPanelItem) {
            writer.name("episode")
            Episode.obj(true).toJson(writer, customScalarAdapters, value.episode)
        }
    }

    object Episode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Episode> {
        val RESPONSE_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Episode {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            reader.rewind()
            // After the rewind, the Episode fragment's fields are read from the same object that
            // supplied __typename.
            val episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Episode(
                __typename = __typename!!,
                episode = episode
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.Episode) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The Episode fragment's fields are written into the current object right after
            // __typename, not as a nested value.
            EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
        }
    }

    object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.PageInfo> {
        val RESPONSE_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.PageInfo {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Same two-pass pattern as Item and Episode: __typename first, then the PageInfo
            // fragment read from the start of the object.
            reader.rewind()
            val pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)
            return se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.PageInfo(
                __typename = __typename!!,
                pageInfo = pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodesPanel.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }
}
