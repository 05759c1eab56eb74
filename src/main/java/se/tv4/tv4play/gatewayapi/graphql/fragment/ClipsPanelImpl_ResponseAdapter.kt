/*
 * Reads and writes a ClipsPanel fragment as JSON, with one adapter object per nested class.
 * Control runs from ClipsPanel to Content, and from there to PageInfo and to a list of Item, each
 * of which reaches OnClipsPanelItem and then Clip. The PageInfo, Item and Clip adapters read
 * __typename, rewind, and pass the same object on to another adapter. For that reason their
 * callers wrap them with obj(true), which buffers the object so it can be read twice. Content
 * never rewinds and is wrapped with obj(false). Writers emit only name/value pairs, and the
 * enclosing braces come from obj() or the caller.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ClipsPanelImpl_ResponseAdapter {
    /**
     * Adapts one clip entry: its __typename plus the Clip fragment's fields, which share the same
     * JSON object.
     */
    object Clip : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Clip> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Clip {
            var __typename: String? = null

            // selectName skips unlisted names, so the fragment's fields are passed over and the
            // loop ends at the end of the object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Returns to the start of the object so ClipImpl_ResponseAdapter.Clip can read its
            // fields. This relies on OnClipsPanelItem wrapping this adapter in obj(true).
            reader.rewind()
            val clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)

            // If __typename is absent, !! throws NullPointerException.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Clip(
                __typename = __typename!!,
                clip = clip,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Clip,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the object that obj() opened, right after __typename.
            val clip = value.clip
            ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, clip)
        }
    }

    /**
     * Reads id, title and content from an object its caller has already opened, and never rewinds.
     */
    object ClipsPanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel> {
        val RESPONSE_NAMES = listOf("id", "title", "content")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel {
            var id: String? = null
            var title: String? = null
            var content: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Content? = null

            // A key seen twice keeps its last value, and an unlisted key is skipped.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(false) opens and closes the content object without buffering, since
                    // Content reads each key only once.
                    2 -> content = Content.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Every field is required: if id, title or content is absent, !! throws
            // NullPointerException and no panel is built.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel(
                id = id!!,
                title = title!!,
                content = content!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("content")
            // Uses the same obj(false) wrapper as fromJson, so the written shape matches what is
            // read.
            Content.obj(false).toJson(writer, customScalarAdapters, value.content)
        }
    }

    object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Content> {
        val RESPONSE_NAMES = listOf("pageInfo", "items")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Content {
            var pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.PageInfo? = null
            var items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Item>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both pageInfo and the items are wrapped in obj(true) because the PageInfo
                    // and Item adapters rewind. list() applies Item to each array element, so an
                    // array of three objects gives three Items in the same order.
                    0 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
                    // An empty JSON array gives an empty list.
                    1 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing pageInfo or items key makes !! throw NullPointerException.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Content(
                pageInfo = pageInfo!!,
                items = items!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Content,
        ) {
            writer.name("pageInfo")
            PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("items")
            // Each Item is written inside its own object, in list order.
            Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
        }
    }

    /**
     * Adapts one list element: __typename is read first, then the same object is read again as
     * OnClipsPanelItem, whatever the __typename value is.
     */
    object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Item> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Item {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The rewind lets OnClipsPanelItem find the clip key in this same object. It is called
            // directly, not through obj(), because no new object is opened.
            reader.rewind()
            val onClipsPanelItem = OnClipsPanelItem.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Item(
                __typename = __typename!!,
                onClipsPanelItem = onClipsPanelItem,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Item,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // OnClipsPanelItem adds its clip key to the object that already holds __typename.
            val onClipsPanelItem = value.onClipsPanelItem
            OnClipsPanelItem.toJson(writer, customScalarAdapters, onClipsPanelItem)
        }
    }

    /**
     * Reads the clip key from an Item's object, relying on Item having opened the object and
     * rewound it.
     */
    object OnClipsPanelItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.OnClipsPanelItem> {
        val RESPONSE_NAMES = listOf("clip")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.OnClipsPanelItem {
            var clip: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.Clip? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Clip rewinds internally, so its object is buffered with obj(true).
                    0 -> clip = Clip.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An item object without a clip key throws NullPointerException here.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.OnClipsPanelItem(
                clip = clip!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.OnClipsPanelItem,
        ) {
            writer.name("clip")
            Clip.obj(true).toJson(writer, customScalarAdapters, value.clip)
        }
    }

    /**
     * Pairs the shared PageInfo fragment with the __typename that sits beside its fields.
     */
    object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.PageInfo> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.PageInfo {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // After the rewind, PageInfoImpl_ResponseAdapter.PageInfo reads its own fields from
            // the object that Content opened with obj(true).
            reader.rewind()
            val pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)

            return se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.PageInfo(
                __typename = __typename!!,
                pageInfo = pageInfo,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanel.PageInfo,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename in the same object, matching the order in
            // which fromJson reads them.
            val pageInfo = value.pageInfo
            PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, pageInfo)
        }
    }
}
