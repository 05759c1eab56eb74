/*
 * Converts the ClipPlayback fragment between JSON and its data class. Its own two fields and the
 * nested Clip fragment's fields all sit in one flat JSON object. fromJson reads the two fields,
 * rewinds, and lets ClipImpl_ResponseAdapter.Clip read the same object. toJson writes both fields
 * and then the clip's fields into that object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClipPlaybackImpl_ResponseAdapter {
    object ClipPlayback : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ClipPlayback> {
        /**
         * The position of each name here is the branch number in fromJson, so reordering this list
         * means changing the when branches too.
         */
        val RESPONSE_NAMES = listOf("__typename", "endScreenLoadThreshold")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): se.tv4.tv4play.gatewayapi.graphql.fragment.ClipPlayback {
            var __typename: String? = null
            var endScreenLoadThreshold: Int? = null

            // selectName skips names that are not listed, so the clip's fields are passed over and
            // the loop ends at the end of the object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> endScreenLoadThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without the rewind, the clip adapter would start at the end of the object and find
            // none of its fields.
            reader.rewind()
            val clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)

            // A missing __typename or endScreenLoadThreshold makes !! throw NullPointerException.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.ClipPlayback(
                __typename = __typename!!,
                endScreenLoadThreshold = endScreenLoadThreshold!!,
                clip = clip,
            )
        }

        /**
         * No beginObject is written here, so the caller must already have opened the object that
         * receives these pairs.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: se.tv4.tv4play.gatewayapi.graphql.fragment.ClipPlayback,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("endScreenLoadThreshold")
            IntAdapter.toJson(writer, customScalarAdapters, value.endScreenLoadThreshold)
            val clip = value.clip
            ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, clip)
        }
    }
}
