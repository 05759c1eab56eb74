/*
 * Converts the JSON response of MiscQuery to and from its model. Data holds an optional misc
 * object, and Misc reads its __typename and then gives the whole object to the shared Misc
 * fragment adapter. Misc is wrapped in obj(true) so its object is buffered and fromJson can rewind
 * after reading __typename. Writing mirrors reading: the misc name, then __typename and the
 * fragment's fields in one object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.MiscQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.MiscImpl_ResponseAdapter

public object MiscQuery_ResponseAdapter {
    public object Data : Adapter<MiscQuery.Data> {
        public val responseNames: List<String> = listOf(
            "misc",
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MiscQuery.Data {
            var _misc: MiscQuery.Misc? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // nullable() maps a JSON null to a null misc. A response with no misc field
                    // also leaves it null, since Data applies no !!.
                    0 -> _misc = Misc.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            return MiscQuery.Data(
                misc = _misc,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MiscQuery.Data
        ) {
            writer.name("misc")
            Misc.obj(true).nullable().toJson(writer, customScalarAdapters, value.misc)
        }
    }

    public object Misc : Adapter<MiscQuery.Misc> {
        public val responseNames: List<String> = listOf(
            "__typename",
        )

        /**
         * Makes two passes over one buffered object: first only __typename, then the fragment
         * adapter reads again from the start. A missing __typename makes the !! throw
         * NullPointerException, but only after the fragment has already been read.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MiscQuery.Misc {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            val misc = MiscImpl_ResponseAdapter.Misc.fromJson(reader, customScalarAdapters)
            return MiscQuery.Misc(
                __typename = _typename!!,
                misc = misc,
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MiscQuery.Misc
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object right after __typename, with
            // no nested name.
            MiscImpl_ResponseAdapter.Misc.toJson(writer, customScalarAdapters, value.misc)
        }
    }
}
