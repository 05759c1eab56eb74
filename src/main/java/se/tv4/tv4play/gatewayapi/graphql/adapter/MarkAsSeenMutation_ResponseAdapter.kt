/*
 * Converts the JSON response of MarkAsSeenMutation to and from its model. Data holds the required
 * markAsSeen object, MarkAsSeen holds an optional nextEntry, and NextEntry hands its fields to the
 * shared ContinueWatchingItem fragment adapter. NextEntry is wrapped in obj(true) so its fromJson
 * can read __typename and then rewind over the buffered object. MarkAsSeen never rewinds and uses
 * obj(false). Writing emits the same names in the same order, with fragment fields flattened into
 * the nextEntry object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.MarkAsSeenMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItemImpl_ResponseAdapter

public object MarkAsSeenMutation_ResponseAdapter {
    public object Data : Adapter<MarkAsSeenMutation.Data> {
        public val responseNames: List<String> = listOf(
            "markAsSeen",
        )

        /**
         * Reads until selectName yields an index with no branch. A response without markAsSeen
         * makes the !! throw NullPointerException.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MarkAsSeenMutation.Data {
            var _markAsSeen: MarkAsSeenMutation.MarkAsSeen? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _markAsSeen = MarkAsSeen.obj(false).fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            return MarkAsSeenMutation.Data(
                markAsSeen = _markAsSeen!!,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MarkAsSeenMutation.Data
        ) {
            writer.name("markAsSeen")
            MarkAsSeen.obj(false).toJson(writer, customScalarAdapters, value.markAsSeen)
        }
    }

    public object MarkAsSeen : Adapter<MarkAsSeenMutation.MarkAsSeen> {
        public val responseNames: List<String> = listOf(
            "nextEntry",
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MarkAsSeenMutation.MarkAsSeen {
            var _nextEntry: MarkAsSeenMutation.NextEntry? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // nullable() turns a JSON null into a null nextEntry without invoking the
                    // NextEntry adapter. obj(true) buffers a non-null object so NextEntry.fromJson
                    // can rewind.
                    0 -> _nextEntry = NextEntry.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // A missing nextEntry field also stays null, because no !! is applied here.
            return MarkAsSeenMutation.MarkAsSeen(
                nextEntry = _nextEntry,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MarkAsSeenMutation.MarkAsSeen
        ) {
            writer.name("nextEntry")
            NextEntry.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.nextEntry)
        }
    }

    public object NextEntry : Adapter<MarkAsSeenMutation.NextEntry> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        /**
         * The loop only picks out __typename. After the rewind, the ContinueWatchingItem fragment
         * adapter reads the same object again from its start.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MarkAsSeenMutation.NextEntry {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            val continueWatchingItem = ContinueWatchingItemImpl_ResponseAdapter.ContinueWatchingItem.fromJson(reader, customScalarAdapters)
            return MarkAsSeenMutation.NextEntry(
                __typename = _typename!!,
                continueWatchingItem = continueWatchingItem,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MarkAsSeenMutation.NextEntry
        ) {
            // The fragment's fields follow __typename inside the same object with no nested name,
            // mirroring how fromJson reads them.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ContinueWatchingItemImpl_ResponseAdapter.ContinueWatchingItem.toJson(writer,
                customScalarAdapters, value.continueWatchingItem)
        }
    }
}
